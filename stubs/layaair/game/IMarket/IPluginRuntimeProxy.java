// Stand-in for the LayaAir engine's runtime proxy interface, which the app implements; the code calls no member of it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
