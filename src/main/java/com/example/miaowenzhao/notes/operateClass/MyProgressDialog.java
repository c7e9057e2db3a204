/*
 * Shows a non-cancelable custom progress dialog whose cancel button appears after three seconds. A
 * single instance is obtained through getInstance. showProgressDialog builds and shows a new
 * dialog each call, replacing the stored one, so dismiss closes only the latest. A delayed Handler
 * message carries the cancel view and makes it visible. Clicking it hides the button, closes the
 * dialog and calls the static listener.
 */
package com.example.miaowenzhao.notes.operateClass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.miaowenzhao.notes.R;

//自定义progressdialog
public class MyProgressDialog {
    private Dialog dialog;
    //设置单例，全局只有一个存在
    private static MyProgressDialog psDialog;
    //接口常量
   private static OnClickCancelbtnListener listener;
    //Handler需要的常量
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            TextView btn_cancel=(TextView)msg.obj;
            btn_cancel.setVisibility(View.VISIBLE);
            return false;
        }
    });

    //建立接口
    public interface OnClickCancelbtnListener{
        void onClick();
    }

    //设置监听器
    public void setOnClickCancelbtnListener(OnClickCancelbtnListener listener){
        MyProgressDialog.listener=listener;
    }

    private MyProgressDialog(){

    }
    //单例模式

     public static MyProgressDialog getInstance(){
        if (psDialog==null){
            psDialog=new MyProgressDialog();
        }
        return psDialog;
     }

     public MyProgressDialog showProgressDialog(Context context){
         //创建builder
         AlertDialog.Builder builder=new AlertDialog.Builder(context,R.style.MyDialog);
         //加载xml布局
         LayoutInflater layoutInflater=LayoutInflater.from(context);
         View inflate=layoutInflater.inflate(R.layout.progress_dialog,null);
        //设置diaolog的另外部分布局
        builder.setView(inflate);
        //设置点击外部不消失
        builder.setCancelable(false);
         dialog=builder.create();
         //取消按钮
         TextView btn_cancel=inflate.findViewById(R.id.btn_cancel);
         //三秒后出现
         Message message=new Message();
         message.obj=btn_cancel;
         // After 3000 ms the handler makes the cancel button visible, so cancel is not offered
         // during the first three seconds.
         handler.sendMessageDelayed(message,3000);//handler显示button
         btn_cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 v.setVisibility(View.GONE);
                 dialog.dismiss();
                 listener.onClick();
             }
         });

        dialog.show();
         // Returns the singleton, letting callers chain dismiss and setOnClickCancelbtnListener on
         // the result.
         return psDialog;
     }

     //从外界将其隐藏
     public void dismiss(){
         if (dialog==null){
             // dismiss needs a prior showProgressDialog call, otherwise no dialog exists yet.
             throw new NullPointerException("应该先调用showProgressDialog()方法");
         }
         dialog.dismiss();
     }



}
