package com.obtavo.app_base.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/** A view or helper that follows its owner's lifecycle, one callback a state. */
interface ImpLifeCycleObserver : DefaultLifecycleObserver
