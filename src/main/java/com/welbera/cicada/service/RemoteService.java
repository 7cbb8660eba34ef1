package com.welbera.cicada.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Runs alongside CicadaCoreService. When the binding to it drops, this service starts and rebinds
 * it, so each loss triggers a restart.
 */
public class RemoteService extends Service {

  CicadaAidlInterface.Stub binder = new CicadaAidlInterface.Stub() {
    @Override
    public String getServiceName() throws RemoteException {
      return RemoteService.class.getSimpleName();
    }
  };

  private ServiceConnection mConnection = new ServiceConnection() {

    // Called when the bound service's process goes away. It starts the service first so it is
    // running before it is bound again, reusing the same connection.
    @Override
    public void onServiceDisconnected(ComponentName name) {
      startService(new Intent(RemoteService.this, CicadaCoreService.class));
      bindService(new Intent(RemoteService.this, CicadaCoreService.class), mConnection,
          Context.BIND_IMPORTANT);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Binds on every start command; START_STICKY asks the system to recreate this service after it
   * is killed.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    bindService(
        new Intent(this, CicadaCoreService.class), mConnection, Context.BIND_IMPORTANT);
    return START_STICKY;
  }
}
