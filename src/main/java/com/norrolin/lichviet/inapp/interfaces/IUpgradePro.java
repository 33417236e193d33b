/*
 * Single no-argument callback for the upgrade-to-pro click.
 */
package com.norrolin.lichviet.inapp.interfaces;

public interface IUpgradePro {
    void onClickUpgradePro();
}
