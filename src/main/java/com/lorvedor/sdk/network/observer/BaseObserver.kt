package com.lorvedor.sdk.network.observer

/** The live module's name for the observer of one backend call. */
typealias BaseObserver<T, E> = ResponseObserver<T, E>
