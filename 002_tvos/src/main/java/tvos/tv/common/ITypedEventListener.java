package tvos.tv.common;

/**
 * Receives the chip events of the types it is registered for in {@link TEventRegister}.
 */
public interface ITypedEventListener {
    void onEvent(int type, int param1, int param2, int param3, int param4);
}
