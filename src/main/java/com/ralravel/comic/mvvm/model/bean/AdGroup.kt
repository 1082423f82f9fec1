package com.ralravel.comic.mvvm.model.bean

// The ads of one placement; the splash hands a new, empty one to its ad listener
class AdGroup<T>
