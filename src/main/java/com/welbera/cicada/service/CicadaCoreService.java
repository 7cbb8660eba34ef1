package com.welbera.cicada.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * The app's own keep-alive service, paired with RemoteService in its separate process: each binds
 * the other and, when that binding drops, starts and binds it again. While it runs, the screen
 * going off brings up the one-pixel activity (so the process counts as foreground) and the screen
 * coming back on closes it.
 */
public class CicadaCoreService extends Service {

    CicadaAidlInterface.Stub binder = new CicadaAidlInterface.Stub() {
        @Override
        public String getServiceName() throws RemoteException {
            return CicadaCoreService.class.getSimpleName();
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {

        // Called when RemoteService's process goes away: start it again, then bind it with the
        // same connection.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            startService(new Intent(CicadaCoreService.this, RemoteService.class));
            bindService(new Intent(CicadaCoreService.this, RemoteService.class), mConnection,
                    Context.BIND_IMPORTANT);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }
    };

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                ServiceManager.getInstance().startOnePixelActivity();
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                ServiceManager.getInstance().finishOnePixelActivity();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
        // The periodic job restarts both services should the system stop them together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ServiceManager.getInstance().startJobProcess();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Binds RemoteService on every start command; START_STICKY asks the system to recreate this
     * service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindService(new Intent(this, RemoteService.class), mConnection, Context.BIND_IMPORTANT);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        ServiceManager.getInstance().finishOnePixelActivity();
        super.onDestroy();
    }
}
