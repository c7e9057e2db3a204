/*
 * Shows community posts fetched from Bmob in a ListView. onCreateView inflates the layout, binds
 * the adapter to an empty list, and then starts an asynchronous query that includes each post's
 * author. On success the result replaces the list; on failure a toast shows the error. onPause
 * stops the video in the holder the adapter reports. A storage-permission helper and its
 * AndPermission listener send the user to the settings dialog after a permanent denial.
 */
package com.example.miaowenzhao.notes.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.adapter.CommunityAdapter;
import com.example.miaowenzhao.notes.entity.Community_db;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.uitls.Uitls;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区Fragment
 */

public class CommunityFragment extends Fragment {
    private ListView listView;
    /**
     * The current user is read once, when the fragment object is built, so it reflects whoever was
     * logged in at that moment.
     */
    private MyUser user = BmobUser.getCurrentUser(MyUser.class);
    private CommunityAdapter adapter = new CommunityAdapter();
    /**
     * The list starts empty so the ListView has an adapter before the network reply arrives.
     */
    private List<Community_db> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_community, container, false);
        init(inflate); //视图初始化
        getHttpData();//网络请求数据
        return inflate;
    }

    private void init(View view) {
        listView = view.findViewById(R.id.list_view);
        adapter.setList(list);
        listView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the fragment leaves the foreground. The null check covers the case
        // where the adapter has no holder set.
        if (adapter.getClickHolder() != null) {
            adapter.getClickHolder().videoView.stopPlayback();
        }
    }

    private void requestStoragePermission() {
        // The request is made only when read access is missing. It asks for both read and write
        // storage under request code 100, the same code the settings dialog uses.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system result is handed to AndPermission, which then calls permissionListener's
        // onSucceed or onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            //拒绝授权
            if (AndPermission.hasAlwaysDeniedPermission(CommunityFragment.this, deniedPermissions)) {
                // The settings dialog opens only when a permission was denied permanently; an
                // ordinary denial does nothing.
                AndPermission.defaultSettingDialog(CommunityFragment.this, 100)
                        .show();
            }
        }
    };

    private void getHttpData() {
        BmobQuery<Community_db> bmobQuery = new BmobQuery<>();
        // include makes each returned post carry the full linked author record instead of only a
        // reference to it.
        bmobQuery.include("author");
        bmobQuery.findObjects(new FindListener<Community_db>() {
            @Override
            public void done(List<Community_db> list, BmobException e) {
                // A failed query keeps the rows shown and reports the error.
                if (e != null) {
                    Uitls.showToast(listView.getContext(), e.getMessage());
                    return;
                }
                // The field and the adapter both switch to the newly returned list object, so they
                // keep pointing at the same rows.
                CommunityFragment.this.list = list;
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
