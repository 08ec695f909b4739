/*
 * Keeps the logged-in user's token, profile and home-page data in one lazily created instance.
 * Each value is loaded from StorageManager on first read and written back when set. Every token
 * change is also pushed to HttpApi. logout clears the token in memory, storage and HttpApi, then
 * replaces the profile with an empty PersonModel. JsonCallback calls logout when the server
 * reports an expired login.
 */
package com.zalleza.datamanager;

import android.text.TextUtils;

import com.zalleza.datamanager.storage.StorageManager;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.datamanager.model.PersonModel;
import com.zalleza.utils.Logger;

public class UserSession {
    private  static UserSession instance=null;
    private String token = "";
    private PersonModel personModel = null;
    private HomeIndexOutput  homeIndex = null;
    private  String msgStatusKey = "MSG_STATUS_KEY";
    private String bankNumKey = "MSG_BANK_NUM";


    private UserSession(){

    }
    public  static  UserSession getInstance(){
        if(instance == null)
             instance = new UserSession();
        return instance;
    }
    public  void saveBankNum(String bankNum){
        StorageManager.getStorage().put(bankNumKey,bankNum);
    }
    public  String getBankNum(){
        return StorageManager.getStorage().get(bankNumKey,String.class);
    }
    public  String getMsgStatus(){
        return StorageManager.getStorage().get(msgStatusKey,String.class);
    }
    public  void  resetMsgStatus(){
        // Sets the flag by storing the key itself as its value; clearMsgStatus removes it again.
        StorageManager.getStorage().put(msgStatusKey,msgStatusKey);
    }
    public  void  clearMsgStatus(){
        StorageManager.getStorage().reset(msgStatusKey);
    }


    public String getToken()
    {
        // Storage is read only while the in-memory token is empty, so an empty token causes a
        // storage read on every call. A null from storage becomes "", so this never returns null.
        if (TextUtils.isEmpty(token)) {
            token = StorageManager.getStorage().get("token", String.class);
        }
        if (token == null) {
            token = "";
        }
        return token;
    }

    public void setToken(String token){
        // Memory, storage and HttpApi are updated together, so later requests send the new token.
        this.getInstance().token = token;
        StorageManager.getStorage().store("token",token);
        HttpApi.setToken(token);
    }
    public boolean isLoggedIn(){
        return !TextUtils.isEmpty(getToken());
    }
    public  void logout(){
        // setToken already stores "" and clears HttpApi; the reset below then removes the stored
        // key. personModel is replaced rather than nulled, so getPersonModel returns the empty
        // model without a storage read.
        setToken("");
        HttpApi.setToken("");
        StorageManager.getStorage().reset("token");
        personModel = new PersonModel();
        StorageManager.getStorage().put(personModel);
    }

    public void setPersonModel(PersonModel pm){
          if(pm != null){
              personModel = pm;
              StorageManager.getStorage().save(personModel);
          }
    }
    public PersonModel getPersonModel (){
        // On null, loads the profile from storage and falls back to a new empty PersonModel, so
        // this never returns null.
        if(personModel == null){
            Logger.e("error,personModel is null,should not be here.");
            personModel = StorageManager.getStorage().get(PersonModel.class);
            if (personModel == null)
                personModel = new PersonModel();
        }
        return personModel;
    }

    public void setHomeIndex(HomeIndexOutput homeIndex){
        if(homeIndex != null){
            this.homeIndex = homeIndex;
            StorageManager.getStorage().save(this.homeIndex);
        }
    }
    public HomeIndexOutput getHomeIndex(){
        // Unlike getPersonModel, this returns null when nothing has been saved.
        if(this.homeIndex == null){
            homeIndex = StorageManager.getStorage().get(HomeIndexOutput.class);
        }
        return this.homeIndex;
    }


}
