/*
 * Defines a Binder remote interface for querying program-guide events by channel and time and for
 * registering update listeners, in the standard AIDL shape. Callers get an implementation through
 * Stub.asInterface, which returns the local object when the binder lives in the same process and
 * otherwise wraps it in Proxy. Proxy writes an interface token and the arguments into a Parcel,
 * sends them under a numbered transaction code and reads the reply. Stub.onTransact reads the same
 * values in the same order, calls the abstract method a service implements, and writes the result
 * back. Both sides must agree on every code and on the order of arguments.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.IDtvEpgUpdateListener;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.List;

public abstract interface IDtvEpgProxy extends IInterface
{
  public abstract int getEventCount(int channel, long startTime, long endTime)
    throws RemoteException;

  public abstract List<EpgEventInfo> getEventInfo(int channel, long startTime, long endTime, int maxCount)
    throws RemoteException;

  public abstract String getEventDescriptor(int channel, long startTime, EnTCLEpgDescriptionType type)
    throws RemoteException;

  public abstract PresentFollowingEventInfo getPresentFollowingEventInfo(int channel, boolean present, EnTCLEpgDescriptionType type)
    throws RemoteException;

  public abstract boolean getEpgUpdateStatus()
    throws RemoteException;

  public abstract String getShortDescription(int channel, int eventId)
    throws RemoteException;

  public abstract void registerDtvEpgUpdateListener(String name, IDtvEpgUpdateListener listener)
    throws RemoteException;

  public abstract void unregisterDtvEpgUpdateListener(String name, IDtvEpgUpdateListener listener)
    throws RemoteException;

  /**
   * Base class a service extends: a Binder whose onTransact unpacks each incoming call and
   * dispatches it to the abstract methods of this interface.
   */
  public static abstract class Stub extends Binder
    implements IDtvEpgProxy
  {
    /**
     * The same literal is written as the token in every Proxy call and checked in every onTransact
     * case, so changing it means changing every copy together.
     */
    private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.IDtvEpgProxy";
    /**
     * Proxy's transact calls and onTransact's cases use these numbers as literals, so renumbering
     * one side without the other would route calls to the wrong method.
     */
    static final int TRANSACTION_getEventCount = 1;
    static final int TRANSACTION_getEventInfo = 2;
    static final int TRANSACTION_getEventDescriptor = 3;
    static final int TRANSACTION_getPresentFollowingEventInfo = 4;
    static final int TRANSACTION_getEpgUpdateStatus = 5;
    static final int TRANSACTION_getShortDescription = 6;
    static final int TRANSACTION_registerDtvEpgUpdateListener = 7;
    static final int TRANSACTION_unregisterDtvEpgUpdateListener = 8;

    public Stub()
    {
      // Registering this object under the descriptor lets queryLocalInterface return it, which is
      // what allows asInterface to skip marshalling for in-process callers.
      attachInterface(this, "com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
    }

    public static IDtvEpgProxy asInterface(IBinder binder)
    {
      // A null binder yields null rather than a Proxy that would fail on its first call.
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
      // A hit means the binder is a Stub in this process, so calls go straight to it without
      // parcels.
      if ((localInterface != null) && ((localInterface instanceof IDtvEpgProxy)))
        return (IDtvEpgProxy)localInterface;
      // Any other binder is remote, so every call is marshalled through Proxy.
      return new IDtvEpgProxy.Stub.Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Declared once because all cases share the switch's scope, and cases 3 and 4 reuse channel
      // and type.
      int channel;
      EnTCLEpgDescriptionType type;
      PresentFollowingEventInfo info;
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // Answers with the descriptor string and calls no interface method; Binder uses this code to
      // ask an object for its interface name.
      case 1598968902:
        reply.writeString("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        return true;
      case 1:
        // enforceInterface checks the token that Proxy wrote first and throws SecurityException on
        // a mismatch, so no argument is read from a foreign parcel.
        data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        // Java evaluates arguments left to right, so these reads consume int, long, long in the
        // order Proxy wrote them.
        int count = getEventCount(data.readInt(), data.readLong(), data.readLong());
        // The no-exception header must precede the result because Proxy calls readException before
        // reading any value.
        reply.writeNoException();
        reply.writeInt(count);
        return true;
      case 2:
        data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        List<EpgEventInfo> events = getEventInfo(data.readInt(), data.readLong(), data.readLong(), data.readInt());
        reply.writeNoException();
        // writeTypedList also accepts a null list, which the reader turns back into null.
        reply.writeTypedList(events);
        return true;
      case 3:
        data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        channel = data.readInt();
        long time = data.readLong();
        // A nullable parcelable travels as a flag int: 0 means null, any other value means the
        // object's fields follow.
        if (0 != data.readInt())
          type = (EnTCLEpgDescriptionType)EnTCLEpgDescriptionType.CREATOR.createFromParcel(data);
        else
          type = null;
        String descriptor = getEventDescriptor(channel, time, type);
        reply.writeNoException();
        reply.writeString(descriptor);
        return true;
      case 4:
        data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        channel = data.readInt();
        // Booleans travel as ints; any nonzero value reads as true.
        boolean present = 0 != data.readInt();
        if (0 != data.readInt())
          type = (EnTCLEpgDescriptionType)EnTCLEpgDescriptionType.CREATOR.createFromParcel(data);
        else
          type = null;
        info = getPresentFollowingEventInfo(channel, present, type);
        reply.writeNoException();
        // The result uses the same flag scheme, and flag 1 to writeToParcel marks the object as a
        // return value.
        if (info != null)
        {
          reply.writeInt(1);
          info.writeToParcel(reply, 1);
          return true;
        }
        reply.writeInt(0);
        return true;
      case 5:
        data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        boolean status = getEpgUpdateStatus();
        reply.writeNoException();
        reply.writeInt(status ? 1 : 0);
        return true;
      case 6:
        data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        String description = getShortDescription(data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeString(description);
        return true;
      case 7:
        data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
        // The listener arrives as a raw binder and is wrapped through the listener's own Stub so
        // the service can call back across processes.
        registerDtvEpgUpdateListener(data.readString(), IDtvEpgUpdateListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      // This case has no body, so code 8 leaves the switch; every other code returns inside it, so
      // only code 8 reaches the unregister handling below.
      case 8:
      }
      data.enforceInterface("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
      unregisterDtvEpgUpdateListener(data.readString(), IDtvEpgUpdateListener.Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements IDtvEpgProxy
    {
      /**
       * Binder of the remote service; every call transacts on it and asBinder returns it.
       */
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "com.ralsadex.tvmanager.aidl.IDtvEpgProxy";
      }

      public int getEventCount(int channel, long startTime, long endTime)
        throws RemoteException
      {
        // Parcels come from a shared pool; the finally block recycles both even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          data.writeInt(channel);
          data.writeLong(startTime);
          data.writeLong(endTime);
          // Flags 0 makes this a blocking call that waits for the reply parcel to be filled.
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows any exception the service recorded in the reply, so a failed call never reads
          // a stale result.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public List<EpgEventInfo> getEventInfo(int channel, long startTime, long endTime, int maxCount)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          data.writeInt(channel);
          data.writeLong(startTime);
          data.writeLong(endTime);
          data.writeInt(maxCount);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          // Returns null when the service sent a null list.
          List<EpgEventInfo> events = reply.createTypedArrayList(EpgEventInfo.CREATOR);
          return events;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getEventDescriptor(int channel, long startTime, EnTCLEpgDescriptionType type)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          data.writeInt(channel);
          data.writeLong(startTime);
          // Writes the flag int that onTransact checks before deciding whether to unparcel a type.
          if (type != null)
          {
            data.writeInt(1);
            type.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public PresentFollowingEventInfo getPresentFollowingEventInfo(int channel, boolean present, EnTCLEpgDescriptionType type)
        throws RemoteException
      {
        PresentFollowingEventInfo info;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          data.writeInt(channel);
          data.writeInt(present ? 1 : 0);
          if (type != null)
          {
            data.writeInt(1);
            type.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          // Mirrors the server's flag: 0 gives null, otherwise the object is rebuilt from the
          // reply.
          if (0 != reply.readInt())
            info = (PresentFollowingEventInfo)PresentFollowingEventInfo.CREATOR.createFromParcel(reply);
          else
            info = null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
        // info is fully read before the finally block recycles the reply, so returning it
        // afterwards is unaffected.
        return info;
      }

      public boolean getEpgUpdateStatus()
        throws RemoteException
      {
        boolean bool = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          // Any nonzero int from the service counts as true.
          if (0 != reply.readInt())
            bool = true;
          return bool;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getShortDescription(int channel, int eventId)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          data.writeInt(channel);
          data.writeInt(eventId);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void registerDtvEpgUpdateListener(String name, IDtvEpgUpdateListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          data.writeString(name);
          // A null listener is sent as a null binder rather than raising here.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void unregisterDtvEpgUpdateListener(String name, IDtvEpgUpdateListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.IDtvEpgProxy");
          data.writeString(name);
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Unregistering writes name and listener in the same order as registering, matching the
          // shared read order in onTransact.
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
