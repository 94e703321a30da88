/*
 * Checks that THalManager's decoder list shows the decoders added to ShadowTvVideoApi, with their
 * types.
 */
package tvos.tv.thal;

import static org.junit.Assert.assertEquals;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvVideoApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class THalManagerTest {

    /** The decoder list is the chip's. */
    @Test
    public void decoderListComesFromTheChip() {
        THalManager hal = THalManager.getInstance(TvHost.start());

        // The decoder is added after the manager exists and still appears, so the list is read on
        // each call; a size of 1 means there were no decoders before.
        ShadowTvVideoApi.addDecoder(TDecoderType.EN_DECODER_AUDIO_DESC);
        List<TDecoderInfo> decoders = hal.getDecoders();
        assertEquals(1, decoders.size());
        assertEquals(TDecoderType.EN_DECODER_AUDIO_DESC, decoders.get(0).getType());
    }
}
