/*
 * Implements the ad controller and start observer with empty bodies, so it attaches nothing and
 * shows no ads. start only calls starter.onStart, which lets startup continue.
 */
package app.ads.stub

import app.ads.AdController
import app.startup.StartObserver
import app.startup.Starter
import oneui.floatingtop.AppBarVisibilityHandler

class NoOpAdController : AdController, StartObserver {
    override fun attach(starter: Starter) {}
    override fun start(starter: Starter) { starter.onStart() }
    override fun dispose() {}
    override fun addListener(listener: AppBarVisibilityHandler) {}
    override fun removeListener(listener: AppBarVisibilityHandler) {}
}
