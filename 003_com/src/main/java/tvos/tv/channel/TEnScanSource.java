package tvos.tv.channel;

/**
 * Which side of the chip a scanner talks to: stop, pause, resume and getStatus follow it.
 */
public enum TEnScanSource {
    SOURCE_ALL,
    SOURCE_ATV,
    SOURCE_DTV,
}
