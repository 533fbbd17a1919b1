package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pt.ralvavia.sos.safety.MonitoringService;

/**
 * A receiver whose kind tags its call site. Kind 2 belongs to MonitoringService: on
 * MODEL_UPDATED it reloads the stored model into the service.
 */
public final class TaggedReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public TaggedReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kind 2 is registered for MODEL_UPDATED alone.
        if (this.kind == 2) {
            ((MonitoringService) this.owner).loadLearningModel();
        }
    }
}
