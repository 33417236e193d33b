// Stand-in for xtooltip's ClosePolicy (a Kotlin class, reached from Java through Companion): which
// touches close a tooltip. The tooltip's popup never takes touches away from the screen below.
package it.sephiroth.android.library.xtooltip;

public class ClosePolicy {
    public static final Companion Companion = new Companion();

    final boolean inside;
    final boolean outside;

    ClosePolicy(boolean inside, boolean outside) {
        this.inside = inside;
        this.outside = outside;
    }

    public static final class Companion {

        public ClosePolicy getTOUCH_ANYWHERE_NO_CONSUME() {
            return new ClosePolicy(true, true);
        }
    }
}
