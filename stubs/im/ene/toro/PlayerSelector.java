// Stand-in for the Toro library's PlayerSelector: which players of a list may play (none or the
// default choice).
package im.ene.toro;

public interface PlayerSelector {
    PlayerSelector DEFAULT = new PlayerSelector() {
    };
    PlayerSelector NONE = new PlayerSelector() {
    };
}
