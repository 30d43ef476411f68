package com.bradavex.truefreesports;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with no methods of its own. The only call it answers is the request for its
 * descriptor.
 */
public interface ProcessConnection extends IInterface
{
    /**
     * The default implementation of this Binder interface, which does nothing
     * and returns null or 0 for all methods. It also implements retrieving
     * the Binder object associated with the interface. You can derive from
     * this if you only want to implement a few of the methods in an interface.
     */
    class Default implements com.bradavex.truefreesports.ProcessConnection
    {
        /**
         * Retrieve the Binder object associated with this interface. You must
         * use this instead of a plain cast, so proxies can return the Binder
         * object of the remote interface.
         */
        @Override
        public android.os.IBinder asBinder()
        {
            // Default has no binder behind it, so asBinder returns null.
            return null;
        }
    }

    /**
     * The local-side IPC interface stub implementation.
     */
    abstract class Stub extends Binder implements com.bradavex.truefreesports.ProcessConnection
    {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub()
        {
            // Registering under DESCRIPTOR lets queryLocalInterface find this stub from the same
            // process. Both sides must use the same descriptor string, or lookups and checks fail.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a ProcessConnection interface,
         * generating a proxy if needed.
         */
        public static com.bradavex.truefreesports.ProcessConnection asInterface(IBinder obj)
        {
            if ((obj == null))
            {
                return null;
            }
            // In the same process this returns the stub itself, so calls skip parceling. Otherwise
            // a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ProcessConnection)))
            {
                return ((com.bradavex.truefreesports.ProcessConnection) iin);
            }
            return new com.bradavex.truefreesports.ProcessConnection.Stub.Proxy(obj);
        }

        /**
         * Returns the native Binder object associated with this object.
         */
        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Transaction call back method for IPC communication.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // INTERFACE_TRANSACTION asks which interface this binder implements; the reply is
            // DESCRIPTOR. Every other code is left to Binder.
            if (code == INTERFACE_TRANSACTION)
            {
                reply.writeString(com.bradavex.truefreesports.ProcessConnection.DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.bradavex.truefreesports.ProcessConnection {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                // The proxy hands back the remote binder, so asBinder gives the object that
                // crosses the process boundary on either side.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return com.bradavex.truefreesports.ProcessConnection.DESCRIPTOR;
            }


        }
    }

    /**
     * Interface descriptor used for binder transactions.
     */
    String DESCRIPTOR = "com.bradavex.truefreesports.ProcessConnection";
}
