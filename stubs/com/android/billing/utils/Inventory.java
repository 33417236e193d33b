// Stand-in for the in-app billing sample's Inventory. The billing stand-in owns no purchases, so an
// inventory is always empty.
package com.android.billing.utils;

public class Inventory {
}
