/*
 * Carries TV channel-scan commands for analog and digital tuning across process boundaries over
 * Android Binder. A caller obtains an ITvScanProxy through Stub.asInterface. If the service object
 * is in the same process, calls go straight to it; otherwise a Proxy packs each call into a Parcel
 * under a numeric transaction code. On the receiving side, Stub.onTransact unpacks the call by the
 * same code and argument order and runs the service's implementation. The reply carries an
 * exception marker followed by any result. Codes, argument order and the descriptor string must
 * match exactly on both sides, or calls fail or read garbage.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;

/**
 * Any method can throw RemoteException when the remote process dies or the transaction fails, even
 * if the service itself succeeds. When the object is local, calls run on the caller's thread with
 * no Parcel involved.
 */
public interface ITvScanProxy extends IInterface {
    /**
     * Like every boolean-returning method here, the result crosses the process boundary as an int,
     * 1 for true and 0 for false.
     */
    boolean atvAutoUpdateSan() throws RemoteException;

    boolean atvCancelSaveProgram() throws RemoteException;

    boolean atvReplaceProgram() throws RemoteException;

    boolean atvSaveProgram() throws RemoteException;

    boolean cancelDtvAllScan() throws RemoteException;

    boolean dtvAutoUpdateSan() throws RemoteException;

    /**
     * Returns a raw int exactly as the service produced it; nothing in this file maps it to named
     * states.
     */
    int getScanState() throws RemoteException;

    boolean isScanning() throws RemoteException;

    boolean pauseDtvScan() throws RemoteException;

    /**
     * The listener travels as a Binder object, so the service can call back into the registering
     * process; name is sent as a plain string alongside it.
     */
    void registerAtvScanListener(String name, IAtvScanListener iAtvScanListener) throws RemoteException;

    void registerDtvScanListener(String name, IDtvScanListener iDtvScanListener) throws RemoteException;

    boolean resumeDtvScan() throws RemoteException;

    /**
     * A null option is allowed and arrives at the service as null, because a presence flag is
     * written ahead of the object.
     */
    void setDtvScanOption(DtvScanOption dtvScanOption) throws RemoteException;

    void setSystemCountry(EnTCLMemberCountry enTCLMemberCountry) throws RemoteException;

    /**
     * Both frequency bounds are sent as plain ints with no range or order check here; any
     * validation happens in the service.
     */
    void startAtvAutoScan(int startFrequency, int endFrequency) throws RemoteException;

    /**
     * The boolean is sent as an int, 1 or 0, after the two frequencies.
     */
    void startAtvAutoScanForAu(int startFrequency, int endFrequency, boolean flag) throws RemoteException;

    /**
     * value is sent first and the mode second; the mode may be null.
     */
    void startAtvFineTune(int value, EnTCLFineTuneMode enTCLFineTuneMode) throws RemoteException;

    void startAtvManualScan(int startFrequency, int endFrequency) throws RemoteException;

    boolean startDtvFastScan() throws RemoteException;

    boolean startDtvFullScan() throws RemoteException;

    boolean startDtvManualScan() throws RemoteException;

    void stopAtvAutoScan() throws RemoteException;

    void stopAtvManualScan() throws RemoteException;

    boolean stopDtvScan() throws RemoteException;

    void unregisterAtvScanListener(String name) throws RemoteException;

    void unregisterDtvScanListener(String name) throws RemoteException;

    /**
     * Service-side base class: the service subclasses it and implements the interface methods, and
     * Binder delivers incoming transactions to onTransact. The class is abstract because it
     * supplies only the marshalling.
     */
    public static abstract class Stub extends Binder implements ITvScanProxy {
        /**
         * The descriptor appears as a literal string throughout the class; every copy, on both the
         * proxy and stub sides, must stay identical for enforceInterface and queryLocalInterface
         * to match.
         */
        private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.ITvScanProxy";
        /**
         * Transaction codes run from 1 to 26, one per interface method, with no gaps or repeats.
         * The switch in onTransact and the Proxy methods use the same numbers as literals, so
         * renumbering one place without the others sends calls to the wrong method.
         */
        static final int TRANSACTION_atvAutoUpdateSan = 24;
        static final int TRANSACTION_atvCancelSaveProgram = 26;
        static final int TRANSACTION_atvReplaceProgram = 23;
        static final int TRANSACTION_atvSaveProgram = 22;
        static final int TRANSACTION_cancelDtvAllScan = 19;
        static final int TRANSACTION_dtvAutoUpdateSan = 25;
        static final int TRANSACTION_getScanState = 20;
        static final int TRANSACTION_isScanning = 21;
        static final int TRANSACTION_pauseDtvScan = 16;
        static final int TRANSACTION_registerAtvScanListener = 7;
        static final int TRANSACTION_registerDtvScanListener = 9;
        static final int TRANSACTION_resumeDtvScan = 17;
        static final int TRANSACTION_setDtvScanOption = 12;
        static final int TRANSACTION_setSystemCountry = 11;
        static final int TRANSACTION_startAtvAutoScan = 1;
        static final int TRANSACTION_startAtvAutoScanForAu = 5;
        static final int TRANSACTION_startAtvFineTune = 6;
        static final int TRANSACTION_startAtvManualScan = 3;
        static final int TRANSACTION_startDtvFastScan = 15;
        static final int TRANSACTION_startDtvFullScan = 13;
        static final int TRANSACTION_startDtvManualScan = 14;
        static final int TRANSACTION_stopAtvAutoScan = 2;
        static final int TRANSACTION_stopAtvManualScan = 4;
        static final int TRANSACTION_stopDtvScan = 18;
        static final int TRANSACTION_unregisterAtvScanListener = 8;
        static final int TRANSACTION_unregisterDtvScanListener = 10;

        /**
         * Returns null for a null binder. For a binder whose Stub lives in this process, it
         * returns that Stub itself so calls skip marshalling. For any other binder, it wraps the
         * binder in a new Proxy.
         */
        public static ITvScanProxy asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface finds an object only if attachInterface registered it under this
            // exact descriptor in this process; for a binder from another process it yields null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
            // The instanceof check guards against a local object registered under the same
            // descriptor that does not implement this interface; such an object is wrapped in a
            // Proxy instead of being cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ITvScanProxy)) {
                return new Proxy(iBinder);
            }
            return (ITvScanProxy) queryLocalInterface;
        }

        /**
         * Registering this object under the descriptor is what lets asInterface, called with this
         * Stub, return it directly instead of building a Proxy.
         */
        public Stub() {
            attachInterface(this, "com.ralsadex.tvmanager.aidl.ITvScanProxy");
        }

        /**
         * A Stub is its own Binder, so the object handed to other processes is the service
         * instance itself.
         */
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are assigned in only one case each; they are declared up front so each
            // case can choose between an unparcelled object and null.
            DtvScanOption dtvScanOption;
            EnTCLMemberCountry enTCLMemberCountry;
            EnTCLFineTuneMode enTCLFineTuneMode;
            // 1598968902 is the interface transaction that asks for the descriptor
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // Checks that the caller wrote this interface's descriptor as the first
                        // item. A mismatch throws before any argument is read, so a Parcel meant
                        // for another interface is never misread as this one.
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // Java evaluates the arguments left to right, so the first int read
                        // becomes startFrequency and the second endFrequency, matching the Proxy's
                        // write order.
                        startAtvAutoScan(data.readInt(), data.readInt());
                        // Must come before any result so the Proxy's readException finds the
                        // marker first. It is still written for void calls, because the Proxy
                        // always reads it.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        stopAtvAutoScan();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        startAtvManualScan(data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        stopAtvManualScan();
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // Any nonzero int becomes true, so a Proxy call with flag true (written as
                        // 1) arrives as true. For example, frequencies 100 and 200 with true are
                        // read back as 100, 200, true.
                        startAtvAutoScanForAu(data.readInt(), data.readInt(), 0 != data.readInt());
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // The plain int must be read before the presence flag because the Proxy
                        // wrote value first; swapping these reads would treat the value as the
                        // flag.
                        int readInt = data.readInt();
                        // A flag of 0 means the caller passed null and no object follows.
                        // Otherwise the object's CREATOR reads its fields from the current
                        // position.
                        if (0 != data.readInt()) {
                            enTCLFineTuneMode = (EnTCLFineTuneMode) EnTCLFineTuneMode.CREATOR.createFromParcel(data);
                        } else {
                            enTCLFineTuneMode = null;
                        }
                        startAtvFineTune(readInt, enTCLFineTuneMode);
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // readStrongBinder yields the caller's listener binder, or null if the
                        // caller passed null. asInterface then turns it into a callable listener,
                        // or returns null for a null binder. The string is read first, matching
                        // the write order.
                        registerAtvScanListener(data.readString(), IAtvScanListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // Only the name is sent, so unregistering depends on the service matching
                        // this name against an earlier registration.
                        unregisterAtvScanListener(data.readString());
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        registerDtvScanListener(data.readString(), IDtvScanListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        unregisterDtvScanListener(data.readString());
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // The same presence-flag scheme as the fine-tune mode: for example,
                        // setSystemCountry(null) on the client writes just 0, and this branch then
                        // passes null to the implementation.
                        if (0 != data.readInt()) {
                            enTCLMemberCountry = (EnTCLMemberCountry) EnTCLMemberCountry.CREATOR.createFromParcel(data);
                        } else {
                            enTCLMemberCountry = null;
                        }
                        setSystemCountry(enTCLMemberCountry);
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // A DtvScanOption is read from the Parcel only when the flag is nonzero;
                        // the flag and payload order mirror Proxy.setDtvScanOption.
                        if (0 != data.readInt()) {
                            dtvScanOption = (DtvScanOption) DtvScanOption.CREATOR.createFromParcel(data);
                        } else {
                            dtvScanOption = null;
                        }
                        setDtvScanOption(dtvScanOption);
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // The implementation runs before any reply data is written, so a thrown
                        // exception leaves the reply without the no-exception marker or the
                        // result.
                        boolean startDtvFullScan = startDtvFullScan();
                        reply.writeNoException();
                        // The boolean result is encoded as 1 or 0 after the marker;
                        // Proxy.startDtvFullScan reads it back in that order.
                        reply.writeInt(startDtvFullScan ? 1 : 0);
                        return true;
                    case 14:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean startDtvManualScan = startDtvManualScan();
                        reply.writeNoException();
                        reply.writeInt(startDtvManualScan ? 1 : 0);
                        return true;
                    case 15:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean startDtvFastScan = startDtvFastScan();
                        reply.writeNoException();
                        reply.writeInt(startDtvFastScan ? 1 : 0);
                        return true;
                    case 16:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // Each boolean-result case from code 13 to 26 follows this same call,
                        // marker, then 1-or-0 pattern; only getScanState writes a plain int
                        // instead.
                        boolean pauseDtvScan = pauseDtvScan();
                        reply.writeNoException();
                        reply.writeInt(pauseDtvScan ? 1 : 0);
                        return true;
                    case 17:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean resumeDtvScan = resumeDtvScan();
                        reply.writeNoException();
                        reply.writeInt(resumeDtvScan ? 1 : 0);
                        return true;
                    case 18:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean stopDtvScan = stopDtvScan();
                        reply.writeNoException();
                        reply.writeInt(stopDtvScan ? 1 : 0);
                        return true;
                    case 19:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean cancelDtvAllScan = cancelDtvAllScan();
                        reply.writeNoException();
                        reply.writeInt(cancelDtvAllScan ? 1 : 0);
                        return true;
                    case 20:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        int scanState = getScanState();
                        reply.writeNoException();
                        // The int is written unchanged, so whatever value the service returns
                        // reaches the caller exactly.
                        reply.writeInt(scanState);
                        return true;
                    case 21:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean isScanning = isScanning();
                        reply.writeNoException();
                        reply.writeInt(isScanning ? 1 : 0);
                        return true;
                    case 22:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean atvSaveProgram = atvSaveProgram();
                        reply.writeNoException();
                        reply.writeInt(atvSaveProgram ? 1 : 0);
                        return true;
                    case 23:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean atvReplaceProgram = atvReplaceProgram();
                        reply.writeNoException();
                        reply.writeInt(atvReplaceProgram ? 1 : 0);
                        return true;
                    case 24:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // The reply layout matches every other boolean case: the marker, then 1
                        // for true or 0 for false.
                        boolean atvAutoUpdateSan = atvAutoUpdateSan();
                        reply.writeNoException();
                        reply.writeInt(atvAutoUpdateSan ? 1 : 0);
                        return true;
                    case 25:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        boolean dtvAutoUpdateSan = dtvAutoUpdateSan();
                        reply.writeNoException();
                        reply.writeInt(dtvAutoUpdateSan ? 1 : 0);
                        return true;
                    case 26:
                        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                        // Code 26 is the highest code handled; anything not listed falls through
                        // to the default case.
                        boolean atvCancelSaveProgram = atvCancelSaveProgram();
                        reply.writeNoException();
                        reply.writeInt(atvCancelSaveProgram ? 1 : 0);
                        return true;
                    default:
                        // Codes not handled here go to Binder's own handling, which covers its
                        // built-in system codes and otherwise reports the transaction as
                        // unhandled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the descriptor query with the descriptor string alone, with no interface
                // token check or exception marker.
                reply.writeString("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                return true;
            }
        }

        private static class Proxy implements ITvScanProxy {
            /**
             * The remote service's binder; every call goes through it, and it is set once in the
             * constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the remote binder, not the Proxy, so passing this interface on to another
             * process hands over the real service binder.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Must return the same string the Stub registers and checks.
             */
            public String getInterfaceDescriptor() {
                return "com.ralsadex.tvmanager.aidl.ITvScanProxy";
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void startAtvAutoScan(int startFrequency, int endFrequency) throws RemoteException {
                // Both Parcels come from Android's pool and go back in the finally block, whether
                // the call succeeds or throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token goes first so the Stub's enforceInterface can check it
                    // before reading arguments.
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    data.writeInt(startFrequency);
                    data.writeInt(endFrequency);
                    // Flags of 0 make this a two-way call: the thread blocks until the service
                    // finishes and the reply is filled.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows on this side any exception the service reported in place of the
                    // no-exception marker; it returns normally for a void call that succeeded.
                    reply.readException();
                } finally {
                    // The reply is recycled before data; neither Parcel may be used after
                    // recycling, which is why any result is read inside the try block.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void stopAtvAutoScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Sends only the interface token; the Stub reads no arguments for code 2.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void startAtvManualScan(int startFrequency, int endFrequency) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    data.writeInt(startFrequency);
                    data.writeInt(endFrequency);
                    // Uses the same two-int layout as startAtvAutoScan but code 3, so only the
                    // code tells the Stub which scan to start.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void stopAtvManualScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 4 carries no arguments beyond the token, like stopAtvAutoScan.
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void startAtvAutoScanForAu(int startFrequency, int endFrequency, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    data.writeInt(startFrequency);
                    data.writeInt(endFrequency);
                    // Booleans have no dedicated write here; 1 or 0 is written as an int, and the
                    // Stub treats any nonzero value as true.
                    data.writeInt(flag ? 1 : 0);
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void startAtvFineTune(int value, EnTCLFineTuneMode enTCLFineTuneMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    data.writeInt(value);
                    // A 1 ahead of the object's own fields tells the Stub to unparcel it; a lone 0
                    // stands for null. writeToParcel is called with flags 0.
                    if (enTCLFineTuneMode != null) {
                        data.writeInt(1);
                        enTCLFineTuneMode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void registerAtvScanListener(String name, IAtvScanListener iAtvScanListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts as null so that a null listener is sent as a null binder, which the Stub
                // turns back into a null listener.
                IBinder iBinder = null;
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    data.writeString(name);
                    if (iAtvScanListener != null) {
                        iBinder = iAtvScanListener.asBinder();
                    }
                    // Writes a binder reference rather than a copy of the listener, so callbacks
                    // from the service reach this process's listener object.
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void unregisterAtvScanListener(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Only the name string follows the token; the Stub reads it with a single
                    // readString.
                    data.writeString(name);
                    this.mRemote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void registerDtvScanListener(String name, IDtvScanListener iDtvScanListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder iBinder = null;
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    data.writeString(name);
                    if (iDtvScanListener != null) {
                        iBinder = iDtvScanListener.asBinder();
                    }
                    // Mirrors the analog registration but under code 9, so the service stores it
                    // as a digital listener.
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void unregisterDtvScanListener(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    data.writeString(name);
                    // Uses code 10 with the same single-string layout as the analog unregister
                    // call.
                    this.mRemote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void setSystemCountry(EnTCLMemberCountry enTCLMemberCountry) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Presence flag first, then the country's own fields; setSystemCountry(null)
                    // sends only 0.
                    if (enTCLMemberCountry != null) {
                        data.writeInt(1);
                        enTCLMemberCountry.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public void setDtvScanOption(DtvScanOption dtvScanOption) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Same null-flag layout under code 12; a null option reaches the service as
                    // null.
                    if (dtvScanOption != null) {
                        data.writeInt(1);
                        dtvScanOption.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean startDtvFullScan() throws RemoteException {
                // Preset to false so the result is true only when the reply int is nonzero.
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    this.mRemote.transact(13, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException, because the Stub wrote the
                    // marker before the result. A reply of 1 gives true and 0 gives false.
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean startDtvManualScan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 14 carries only the token; the reply holds the marker and a 1 or 0
                    // result.
                    this.mRemote.transact(14, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean startDtvFastScan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Same reply decoding as the other boolean calls, under code 15.
                    this.mRemote.transact(15, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean pauseDtvScan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 16 sends only the token; a nonzero reply int is treated as true.
                    this.mRemote.transact(16, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean resumeDtvScan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 17, decoded the same way as pauseDtvScan.
                    this.mRemote.transact(17, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean stopDtvScan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 18 sends no arguments and returns the service's boolean as 1 or 0.
                    this.mRemote.transact(18, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean cancelDtvAllScan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 19 follows the same no-argument, boolean-result layout.
                    this.mRemote.transact(19, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public int getScanState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    this.mRemote.transact(20, data, reply, 0);
                    reply.readException();
                    // Returns the reply int as the service wrote it, with no conversion.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean isScanning() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Any nonzero reply becomes true, the same as in the other boolean calls.
                    this.mRemote.transact(21, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean atvSaveProgram() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 22, a no-argument call with a boolean result.
                    this.mRemote.transact(22, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean atvReplaceProgram() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 23 follows the same layout as atvSaveProgram.
                    this.mRemote.transact(23, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean atvAutoUpdateSan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 24 sends only the token and reads back a 1 or 0 result.
                    this.mRemote.transact(24, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean dtvAutoUpdateSan() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 25, decoded the same way as atvAutoUpdateSan.
                    this.mRemote.transact(25, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.ralsadex.tvmanager.aidl.ITvScanProxy
            public boolean atvCancelSaveProgram() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITvScanProxy");
                    // Code 26, the highest code; the Stub's switch must keep a matching case 26
                    // for this call to be handled.
                    this.mRemote.transact(26, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
