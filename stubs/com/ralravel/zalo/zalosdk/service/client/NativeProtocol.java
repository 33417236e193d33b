// Stand-in for the Zalo SDK's NativeProtocol (used by PlatformServiceClient in the tree): the Zalo app
// is not installed here, so there is no platform service to bind to.
package com.ralravel.zalo.zalosdk.service.client;

import android.content.Context;
import android.content.Intent;

class NativeProtocol {

    static Intent createPlatformServiceIntent(Context context) {
        return null;
    }
}
