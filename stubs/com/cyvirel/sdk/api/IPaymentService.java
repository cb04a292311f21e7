// Stand-in for the card-payment SDK's api.IPaymentService (not served): the bound service's
// interface, in the usual Binder form (a local Stub, a Proxy across processes), written from the
// callers in this project (RateUsDialog, RatingDialogPresenter).
package com.cyvirel.sdk.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPaymentService extends IInterface {

    /** Registers the host app with the data it got from its server; returns the outcome. */
    Bundle b(Bundle data) throws RemoteException;

    /** Starts a payment; the result holds "payment_intent", a PendingIntent of the payment screen. */
    Bundle c(Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IPaymentService {

        static final String DESCRIPTOR = "com.cyvirel.sdk.api.IPaymentService";
        static final int TRANSACTION_B = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_C = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder: the Stub itself in this process, a Proxy otherwise. */
        public static IPaymentService a(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPaymentService)
                return (IPaymentService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_B || code == TRANSACTION_C) {
                data.enforceInterface(DESCRIPTOR);
                Bundle in = data.readBundle(getClass().getClassLoader());
                Bundle out = code == TRANSACTION_B ? b(in) : c(in);
                reply.writeNoException();
                reply.writeBundle(out);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPaymentService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle b(Bundle data) throws RemoteException {
                return call(TRANSACTION_B, data);
            }

            @Override
            public Bundle c(Bundle data) throws RemoteException {
                return call(TRANSACTION_C, data);
            }

            private Bundle call(int code, Bundle data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeBundle(data);
                    remote.transact(code, in, out, 0);
                    out.readException();
                    return out.readBundle(getClass().getClassLoader());
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
