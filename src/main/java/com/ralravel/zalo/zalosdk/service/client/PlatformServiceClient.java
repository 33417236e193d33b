/*
 * Binds to a platform service, sends it one request carrying the application ID, and waits for the
 * reply on the main thread. start() binds, onServiceConnected wraps the binder in a Messenger and
 * sends, and handleMessage matches the reply, passes its data or null to the listener and unbinds.
 * The running flag lets the listener fire at most once per start, and cancel clears it so later
 * results are dropped.
 */
package com.ralravel.zalo.zalosdk.service.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralravel.zalo.zalosdk.core.helper.AppInfo;
import com.ralravel.zalo.zalosdk.core.log.Log;

public class PlatformServiceClient
  implements ServiceConnection
{
  private final Context context;
  private final Handler handler;
  private CompletedListener listener;
  private Messenger sender;
  private int requestMessage;
  private boolean running;

  PlatformServiceClient(Context context, int requestMessage)
  {
    Context applicationContext = context.getApplicationContext();
    this.context = (applicationContext != null ? applicationContext : context);
    this.requestMessage = requestMessage;

    // Replies are handled on the main looper, whatever thread started the request.
    this.handler = new Handler(Looper.getMainLooper())
      {
        public void handleMessage(Message message)
        {
            PlatformServiceClient.this.handleMessage(message);
        }
      };
  }

  private void callback(Bundle data)
  {
    // Once a result has been delivered or cancel has run, any further callbacks are ignored.
    if (this.running) {
      this.running = false;

      if (this.listener != null)
        this.listener.completed(data);
    }
  }

  private void handleMessage(Message message)
  {
    // Requests go out with arg2 set to 1, so only a message with the same what code and arg2 of 2
    // counts as the reply.
    if ((message.what == this.requestMessage) && (message.arg2 == 2)) {
      Bundle data = message.getData();
      // A nonzero error code is reported as a null result, the same as a failed send or a
      // disconnect.
      if (data.getInt("com.ralravel.zalo.platform.result.ERROR_CODE") != 0)
        callback(null);
      else
        callback(data);
      try {
        // Unbinding throws IllegalArgumentException if the service is no longer bound, so the
        // error is only logged.
        this.context.unbindService(this);
      } catch (IllegalArgumentException e) {
        Log.v(e.toString());
      }
    }
  }

  private void populateRequestBundle(Bundle data)
  {
  }

  private void sendMessage() {
    Bundle data = new Bundle();
    data.putString("com.ralravel.zalo.platform.request.APPLICATION_ID", AppInfo.getAppId(getContext()));
    populateRequestBundle(data);

    Message request = Message.obtain(null, this.requestMessage);
    request.arg1 = 1;
    request.arg2 = 1;
    request.setData(data);
    // The service replies through this Messenger, which delivers to the main-thread handler above.
    request.replyTo = new Messenger(this.handler);
    try {
      this.sender.send(request);
    } catch (RemoteException e) {
      callback(null);
    }
  }

  protected Context getContext()
  {
    return this.context;
  }

  void setListener(CompletedListener listener)
  {
    this.listener = listener;
  }

  public void cancel()
  {
    this.running = false;
  }

  public void onServiceConnected(ComponentName componentName, IBinder service) {
    this.sender = new Messenger(service);
    sendMessage();
  }

  public void onServiceDisconnected(ComponentName componentName)
  {
    this.sender = null;

    try {
      this.context.unbindService(this);
    } catch (IllegalArgumentException ignored) {
      // service was not bound anymore
    }
    callback(null);
  }

  public boolean start()
  {
    if (this.running) {
      return false;
    }

    Intent intent = NativeProtocol.createPlatformServiceIntent(this.context);
    if (intent == null) {
      return false;
    }

    // The flag is set before binding and reset if the bind fails or throws, so start can be
    // retried; flag 1 is BIND_AUTO_CREATE.
    this.running = true;
    boolean bound;
    try {
      bound = this.context.bindService(intent, this, 1);
    } catch (SecurityException e) {
      bound = false;
    }
    if (!bound) {
      this.running = false;
      return false;
    }

    return true;
  }

  public static abstract interface CompletedListener
  {
    public abstract void completed(Bundle bundle);
  }
}
