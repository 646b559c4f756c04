package com.example.scoolmate.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection used to bind MessageService; both callbacks only log, and the binder is not kept.
 */
class MessageServiceConnection
    implements ServiceConnection
{

    final MainActivity activity;

    MessageServiceConnection(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        System.out.println("MessageService       onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
        System.out.println("MessageService       onServiceDisconnected");
    }
}
