package tvos.tv.channel;

/** A display window that TChannelManager.requestDisplay hands out. */
public class TDisplayWindow {
}
