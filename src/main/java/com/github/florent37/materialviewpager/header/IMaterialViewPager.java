/*
 * Declares one callback that hands an int array of pixels to its implementer.
 */
package com.github.florent37.materialviewpager.header;

public interface IMaterialViewPager
{

    void finishLoadImage(int[] pixels);
}
