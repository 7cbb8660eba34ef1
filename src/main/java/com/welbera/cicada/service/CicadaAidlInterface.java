/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.welbera.cicada.service;
// The binder the app's keep-alive services hand out when bound; the name tells which one answered.

public interface CicadaAidlInterface extends android.os.IInterface
{
  /** Default implementation for CicadaAidlInterface. */
  public static class Default implements com.welbera.cicada.service.CicadaAidlInterface
  {
    @Override public java.lang.String getServiceName() throws android.os.RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.welbera.cicada.service.CicadaAidlInterface
  {
    private static final java.lang.String DESCRIPTOR = "com.welbera.cicada.service.CicadaAidlInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.welbera.cicada.service.CicadaAidlInterface interface,
     * generating a proxy if needed.
     */
    public static com.welbera.cicada.service.CicadaAidlInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.welbera.cicada.service.CicadaAidlInterface))) {
        return ((com.welbera.cicada.service.CicadaAidlInterface)iin);
      }
      return new com.welbera.cicada.service.CicadaAidlInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getServiceName:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getServiceName();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.welbera.cicada.service.CicadaAidlInterface
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public java.lang.String getServiceName() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getServiceName, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getServiceName();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static com.welbera.cicada.service.CicadaAidlInterface sDefaultImpl;
    }
    static final int TRANSACTION_getServiceName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.welbera.cicada.service.CicadaAidlInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.welbera.cicada.service.CicadaAidlInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public java.lang.String getServiceName() throws android.os.RemoteException;
}
