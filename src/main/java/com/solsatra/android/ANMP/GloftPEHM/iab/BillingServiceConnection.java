/*
 * Takes the billing service binder that SetupBillingTask requested, stores its interface on the
 * shared GMPUtils and asks whether version 3 "inapp" billing is supported. It writes the response
 * under "a4" and then passes the bundle to the task's callback. A disconnect clears the service
 * and sets InAppBilling.serverStatus to 2.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection implements ServiceConnection
{
	final SetupBillingTask owner;
	final Bundle bundle;

	BillingServiceConnection(SetupBillingTask owner, Bundle bundle)
	{
		this.owner    = owner;
		this.bundle   = bundle;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		owner.utils.service = IInAppBillingService.Stub.asInterface(service);

		String packageName = owner.utils.context.getPackageName();

		try
		{
			int response = owner.utils.service.isBillingSupported(3, packageName, "inapp");
			if (response != 0)
			{
				this.bundle.putInt("a4", response);
			}
			else
			{
				this.bundle.putInt("a4", response);
				// Only a zero response marks setup as done, and SetupBillingTask throws if it runs
				// again after that.
				owner.utils.setUp = true;
			}
		}
		catch (RemoteException e)
		{
			// A remote failure is reported as -1001, and the callback still runs below.
			this.bundle.putInt("a4", -1001);
		}

		if (owner.callback != null)
		{
			owner.callback.handleResult(this.bundle);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		InAppBilling.serverStatus = 2;
		owner.utils.service = null;
	}
}
