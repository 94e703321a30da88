package tvos.tv.channel;

/**
 * auto scan type.
 */
public enum TEnScanType {
    /**
     * TScanner.start() starts a DTV scan only for FULL, NIT, UPDATE, ADVANCE and SUPER.
     */
    TYPE_FULL,      // full scan.
    TYPE_NIT,       // nit scan.
    TYPE_MANUAL,    // manual scan.
    TYPE_OPERATOR,  // operator scan
    TYPE_UPDATE,    // update scan
    TYPE_ADVANCE,   // dtv advance scan
    TYPE_SUPER,     // dtv super scan
    ;
}
