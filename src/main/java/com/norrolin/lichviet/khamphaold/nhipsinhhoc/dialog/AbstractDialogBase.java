/*
 * Empty abstract base type that declares no members and adds no behavior.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

public abstract class AbstractDialogBase {

}
