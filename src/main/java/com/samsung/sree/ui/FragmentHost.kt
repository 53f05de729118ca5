package com.samsung.sree.ui

/**
 * Marks an activity that only hosts one screen's fragment (QuickPostActivity); no caller asks it for anything.
 */
interface FragmentHost
