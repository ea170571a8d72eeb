package com.lorvedor.evlivemodule.i

/** Names the live module's log tag. */
class StudioLogSource
