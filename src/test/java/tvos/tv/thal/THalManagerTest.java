package tvos.tv.thal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvVideoApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;

@RunWith(RobolectricTestRunner.class)
public class THalManagerTest {

    /**
     * The decoder list is the chip's; with an audio description decoder the sound manager
     * offers audio description, with none the list is empty and it does not.
     */
    @Test
    public void decoderListComesFromTheChip() {
        Context context = TvHost.start();
        THalManager hal = THalManager.getInstance(context);

        assertTrue(hal.getDecoders().isEmpty());
        assertFalse(TManager.getInstance(context).getSoundManager().isSupportAudioDescription());

        ShadowTvVideoApi.addDecoder(TDecoderType.EN_DECODER_AUDIO_DESC);
        List<TDecoderInfo> decoders = hal.getDecoders();
        assertEquals(1, decoders.size());
        assertEquals(TDecoderType.EN_DECODER_AUDIO_DESC, decoders.get(0).getType());
        assertTrue(TManager.getInstance(context).getSoundManager().isSupportAudioDescription());
    }
}
