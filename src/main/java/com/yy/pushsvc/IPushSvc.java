/*
 * Declares a Binder IPC interface with three calls: a version query, app registration and app
 * deregistration, each taking or returning an int. A caller wraps a received IBinder with
 * Stub.asInterface. In the same process it gets the Stub object itself; otherwise it gets a Proxy
 * that writes the call into a Parcel, sends it with a transaction code, and reads back any
 * exception and the result. The service side extends Stub, whose onTransact checks the interface
 * token, reads arguments in the order the Proxy wrote them and calls the implementation.
 */
package com.yy.pushsvc;

import android.os.IBinder;

public interface IPushSvc extends android.os.IInterface
{
	public static abstract class Stub extends android.os.Binder implements
			com.yy.pushsvc.IPushSvc
	{
		private static final java.lang.String DESCRIPTOR = "com.yy.pushsvc.IPushSvc";

		public Stub()
		{
			// Registers this object under DESCRIPTOR so queryLocalInterface can hand it directly
			// to callers in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.yy.pushsvc.IPushSvc interface,
		 * generating a proxy if needed.
		 */
		public static com.yy.pushsvc.IPushSvc asInterface(
				android.os.IBinder obj)
		{
			// A null binder yields null rather than a proxy.
			if ((obj == null))
			{
				return null;
			}
			android.os.IInterface iin = (android.os.IInterface) obj
					.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.yy.pushsvc.IPushSvc)))
			{
				return ((com.yy.pushsvc.IPushSvc) iin);
			}
			// Reached when the binder has no local object for this descriptor, so every call must
			// go through Parcel marshalling.
			return new com.yy.pushsvc.IPushSvc.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags)
				throws android.os.RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				// Answers the framework's descriptor query, with no interface token check.
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_getVersion:
			{
				// Rejects a parcel whose leading token, written by writeInterfaceToken in Proxy,
				// does not match DESCRIPTOR.
				data.enforceInterface(DESCRIPTOR);
				int _result = this.getVersion();
				// The exception header must come before the result, because Proxy calls
				// readException before readInt.
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_appRegister:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.appRegister(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_appDeregister:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.appDeregister(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.yy.pushsvc.IPushSvc
		{
			/**
			 * Binder of the remote service; every call transacts on it.
			 */
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override 
			public int getVersion() throws android.os.RemoteException
			{
				// Parcels come from a pool and are recycled in finally, even when transact or
				// readException throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 makes this a two-way call that blocks until the reply arrives.
					mRemote.transact(Stub.TRANSACTION_getVersion, _data,
							_reply, 0);
					// Rethrows on the caller side any exception the service wrote into the reply.
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void appRegister(int AppKey)
					throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// The argument must be written after the token, matching the read order in
					// onTransact.
					_data.writeInt(AppKey);
					mRemote.transact(Stub.TRANSACTION_appRegister, _data,
							_reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override
			public void appDeregister(int AppKey) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(AppKey);
					mRemote.transact(Stub.TRANSACTION_appDeregister, _data,
							_reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Codes are consecutive offsets from FIRST_CALL_TRANSACTION (getVersion 0, appRegister 1,
		 * appDeregister 2); Proxy and onTransact both use these constants.
		 */
		static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_appRegister = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_appDeregister = (IBinder.FIRST_CALL_TRANSACTION + 2);
	}

	public int getVersion() throws android.os.RemoteException;

	public void appRegister(int AppKey) throws android.os.RemoteException;
	
	public void appDeregister(int Appkey) throws android.os.RemoteException;
}
