/*
 * Fragment counterpart of the configuration activity. Here the fetch runs only when a caller
 * invokes changeConfiguration, and a failure clears the stored user.
 */
package sports.ru.rabona.view.config;

import android.util.Pair;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BaseFragment;

public abstract class ConfigurationFragment extends BaseFragment implements ConfigurationView {
    /**
     * Each call builds a new presenter and starts a new request, and the outcome lands in
     * onDataUpdated or onUpdateError.
     */
    public void changeConfiguration(){
        ConfigurationPresenter presenter = new ConfigurationPresenter(new ApiClient(), this);
        presenter.updateData();
    }

    @Override
    public void onDataUpdated(Pair<UGCModel, UserModel> data){
        App.getInstance().setUGCConfiguration(data.first);
        App.getInstance().setUser(data.second);
    }

    @Override
    public void onUpdateError(Throwable throwable) {
        App.getInstance().setUser(null);
    }
}
