/*
 * Callbacks a configuration presenter uses to hand back the fetched UGC settings and user as one
 * pair, or the failure.
 */
package sports.ru.rabona.view.config;

import android.util.Pair;

import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.business.model.UserModel;

public interface ConfigurationView {
    void onDataUpdated(Pair<UGCModel, UserModel> data);
    void onUpdateError(Throwable throwable);
}
