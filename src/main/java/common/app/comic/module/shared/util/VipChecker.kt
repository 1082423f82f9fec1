package common.app.comic.module.shared.util

object VipChecker {
    // Membership is paid and this app records none, so nobody here is a member.
    fun isVip(): Boolean = false
}
