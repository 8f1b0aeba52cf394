/*
 * Shows the list of EtSubClassInfo objects passed in the intent extra "data" and returns the
 * tapped item to the caller. The tapped item is returned under the same extra key with result code
 * 17, and then the activity finishes.
 */
package com.briverex.hrbzwt.MayorHotLine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.briverex.hrbzwt.MayorHotLine.adapter.SubClassAdapter;
import com.briverex.hrbzwt.MayorHotLine.model.EtSubClassInfo;
import com.briverex.hrbzwt.R;

import java.util.ArrayList;
import java.util.List;

public class SubClassActivity extends Activity implements AdapterView.OnItemClickListener{
    private ListView listView;

    private SubClassAdapter adapter;
    private List<EtSubClassInfo> listData = new ArrayList<EtSubClassInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_class);
        listView = (ListView) findViewById(R.id.listview);
        if (getIntent()!=null){
            // The extra is cast without a check; if it is absent, listData becomes null, which
            // onItemClick guards against.
            listData = (List<EtSubClassInfo>) getIntent().getSerializableExtra("data");
            adapter = new SubClassAdapter(listData,this);
            listView.setAdapter(adapter);
        }else{
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If the list is null or empty, taps are ignored and the screen stays open.
        if (listData==null||listData.size()<=0){
            return;
        }
        // A null item still finishes with result code 17 but without the "data" extra, so the
        // caller has to handle a missing extra.
        if (listData.get(position)!=null){
            Intent intent = new Intent();
            intent.putExtra("data",listData.get(position));
            setResult(17,intent);
        }else{
            setResult(17);
        }
        finish();
    }
}
