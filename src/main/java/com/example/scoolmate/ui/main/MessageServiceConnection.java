/*
 * Service connection MainActivity uses when binding MessageService; it only prints connect and
 * disconnect events to standard output and keeps no reference to the returned binder.
 */
package com.example.scoolmate.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MessageServiceConnection
    implements ServiceConnection
{

    final MainActivity activity;

    MessageServiceConnection(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        System.out.println("MessageService       onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        System.out.println("MessageService       onServiceDisconnected");
    }
}
