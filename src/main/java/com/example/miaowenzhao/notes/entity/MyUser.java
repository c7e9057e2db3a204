/*
 * Extends the Bmob user record with profile fields: an uploaded icon file, a local icon path, a
 * nickname and an info text. The fragments read the logged-in instance through
 * BmobUser.getCurrentUser, and NotesFragment sets it as the owner of each uploaded note.
 */
package com.example.miaowenzhao.notes.entity;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

public class MyUser extends BmobUser {

    private BmobFile icon;
    private String nikeName;
    private String infro;
    private String iconPath;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getInfro() {
        return infro;
    }

    public void setInfro(String infro) {
        this.infro = infro;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public BmobFile getIcon() {
        return icon;
    }

    public void setIcon(BmobFile icon) {
        this.icon = icon;
    }
}
