package com.norrolin.lichviet.khamphaold.delegate;

/**
 * Asked to add the "why are there ads" link once an ad row is shown.
 */
public interface IWhyAds {
    void addWhyAds();
}
