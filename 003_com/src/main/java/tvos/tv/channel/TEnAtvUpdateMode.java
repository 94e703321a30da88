package tvos.tv.channel;

/**
 * How an ATV update scan treats the programs it finds.
 */
public enum TEnAtvUpdateMode {
    UPDATE_MODE_SAVE,
}
