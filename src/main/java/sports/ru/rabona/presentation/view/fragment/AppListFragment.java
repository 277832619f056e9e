/*
 * Shows a list of apps grouped into sections and records the screen as settings/apps.
 * onViewCreated builds the chain from data store factory and repository to the GetAppList
 * interactor and GetAppListPresenter, starts the load, and sets up a one-column grid with a
 * SectionAdapter. The presenter answers through the AppListView callbacks. onAppList fills the
 * adapter. onConnectionError shows the no-connection panel, whose retry button hides it and asks
 * for the list again. onError shows a message.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.data.entity.mapper.AppListEntityDataMapper;
import sports.ru.rabona.data.repository.AppListDataRepository;
import sports.ru.rabona.data.repository.datasource.AppListDataStoreFactory;
import sports.ru.rabona.domain.interactor.GetAppList;
import sports.ru.rabona.presentation.AppListModel;
import sports.ru.rabona.presentation.AppSectionModel;
import sports.ru.rabona.presentation.mapper.AppListModelDataMapper;
import sports.ru.rabona.presentation.presenter.GetAppListPresenter;
import sports.ru.rabona.presentation.view.AppListView;
import sports.ru.rabona.presentation.view.adapters.SectionAdapter;
import sports.ru.rabona.presentation.view.base.BaseFragment;

public class AppListFragment extends BaseFragment implements AppListView {
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.ltNoConnection)
    LinearLayout ltNoConnection;
    private SectionAdapter adapter;
    private GetAppListPresenter getAppListPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_list_fragment, container, false);
        ButterKnife.bind(this, view);
        App.getInstance().getAnalytics().trackScreen("settings/apps");
        return view;
    }

    @OnClick(R.id.rlRetry)
    void retry() {
        ltNoConnection.setVisibility(View.GONE);
        getAppListPresenter.getSportsAppList();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GetAppList getAppList = new GetAppList(new AppListDataRepository(new AppListDataStoreFactory(),
                new AppListEntityDataMapper()));
        getAppListPresenter = new GetAppListPresenter(getAppList,
                new AppListModelDataMapper());
        // onAppList uses the adapter created a few lines below, so the answer to this request must
        // arrive after this method returns.
        getAppListPresenter.getSportsAppList();
        getAppListPresenter.setView(this);
        rvMain.setHasFixedSize(true);
        // A span count of 1 lays the sections out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rvMain.setLayoutManager(layoutManager);
        adapter = new SectionAdapter(getActivity());
        rvMain.setAdapter(adapter);
    }

    @Override
    public void onAppList(AppListModel model) {
        ltNoConnection.setVisibility(View.GONE);
        ArrayList<AppSectionModel> sections = new ArrayList<AppSectionModel>();
        // Apps from getMain get an unnamed section of their own, placed ahead of the model's
        // sections. With an empty main list, only the model's sections are added. For example, 3
        // main apps and 2 sections give 3 adapter sections.
        if (!model.getMain().isEmpty()) {
            AppSectionModel section = new AppSectionModel();
            section.setApps(model.getMain());
            sections.add(section);
        }
        sections.addAll(model.getSections());
        // The loading item is hidden before the sections are added.
        adapter.hideProgress();
        adapter.addItems(sections);
    }

    @Override
    public void onConnectionError() {
        // Leaves any list already shown in place and only overlays the retry panel.
        ltNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        message(R.string.inner_error);
    }
}
