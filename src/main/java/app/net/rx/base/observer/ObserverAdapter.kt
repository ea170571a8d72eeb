package app.net.rx.base.observer

import app.rx.base.observer.simple.SimpleObserver

/** The do-nothing Observer under the name the activity-card pager imports. */
typealias ObserverAdapter<T> = SimpleObserver<T>
