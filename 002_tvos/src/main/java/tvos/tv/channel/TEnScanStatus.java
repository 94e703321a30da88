package tvos.tv.channel;

/**
 * State of a scan, as TvScanApi reads it from the chip.
 */
public enum TEnScanStatus {
    STATUS_STOPPED,
    STATUS_SCANNING,
    STATUS_PAUSED,
    STATUS_COMPLEMTED,
    STATUS_ERROR,
}
