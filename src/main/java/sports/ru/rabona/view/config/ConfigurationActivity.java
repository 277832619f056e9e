/*
 * Base activity that, on creation, asks a presenter to fetch the UGC configuration and a user
 * together, then stores both on the App singleton when they arrive.
 */
package sports.ru.rabona.view.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BaseActivity;

/**
 * Left abstract, with no onUpdateError of its own, so each concrete subclass must supply the error
 * handling.
 */
public abstract class ConfigurationActivity extends BaseActivity implements ConfigurationView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigurationPresenter presenter = new ConfigurationPresenter(new ApiClient(), this);
        presenter.updateData();
    }

    @Override
    public void onDataUpdated(Pair<UGCModel, UserModel> data) {
        App.getInstance().setUGCConfiguration(data.first);
        App.getInstance().setUser(data.second);
    }

}
