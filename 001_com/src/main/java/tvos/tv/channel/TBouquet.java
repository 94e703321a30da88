package tvos.tv.channel;

/** A bouquet found by a scan, listed by the chip (TvChannelApi.native_getScanBouquets). */
public class TBouquet {
}
