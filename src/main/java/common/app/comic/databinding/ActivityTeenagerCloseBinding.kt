package common.app.comic.databinding

// Layout activity_teenager_close holds the same views as activity_teenager_password
typealias ActivityTeenagerCloseBinding = ActivityTeenagerPasswordBinding
