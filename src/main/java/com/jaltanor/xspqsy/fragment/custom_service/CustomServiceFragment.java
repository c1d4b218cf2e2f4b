/*
 * Loads the customer-service QQ contacts from the server and shows them in a grid. initViews
 * attaches an empty adapter and then starts a request through API.backend. fetchServices parses
 * the reply into the services field, and refreshAdapter then pushes that list into the adapter
 * through ui.runInUI.
 */
package com.jaltanor.xspqsy.fragment.custom_service;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.databinding.FragmentCustomServiceBinding;
import com.jaltanor.xspqsy.fragment.custom_service.entity.QQService;
import com.xuexiang.xpage.annotation.Page;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@Page(name = "客服")
public class CustomServiceFragment extends BaseFragment<FragmentCustomServiceBinding> {

    /**
     * This field is written by fetchServices and then read by refreshAdapter; runInUI is queued
     * only after the assignment.
     */
    private List<QQService> services;
    private CustomServiceAdapter customServiceAdapter;

    /**
     * The data.qq value is a comma-separated list of name|qq pairs, so "A|111,B|222" becomes two
     * services. Each entry is expected to contain a '|', because arr[1] is read directly.
     */
    private void fetchServices(API.UI ui) {
        try {
            JSONObject response = API.get(Constants.API_URL_LOAD_CUSTOM_SERVICES, null);
            if (API.isValidResponse(response)) {
                JSONObject data = response.getJSONObject("data");
                if (data != null && data.containsKey("qq") && ObjectUtils.nonNull(data.getString("qq"))) {
                    String[] qqs = data.getString("qq").split(",");
                    if (qqs.length > 0) {
                        services = Arrays.asList(qqs).stream().map(aqq -> {
                            String[] arr = aqq.split("\\|");
                            QQService service = new QQService();
                            service.setName(arr[0]);
                            service.setQq(arr[1]);
                            return service;
                        }).collect(Collectors.toList());
                        // This runs only when a non-empty qq string was parsed; on an invalid
                        // response the grid keeps its current contents.
                        ui.runInUI(this::refreshAdapter);
                    }
                }
            }
        } finally {
            // The ui is closed on every path, including invalid replies and exceptions thrown
            // while parsing.
            ui.close();
        }
    }

    /**
     * The Object parameter is unused and exists only to match the runInUI callback shape.
     */
    private void refreshAdapter(Object v) {
        customServiceAdapter.setData(services);
        customServiceAdapter.notifyDataSetChanged();
    }

    private void loadServices() {
        API.backend(getContext(), this::fetchServices);
    }

    @Override
    protected void initViews() {
        customServiceAdapter = new CustomServiceAdapter(getContext());
        binding.servicesGrid.setAdapter(customServiceAdapter);
        // The adapter must already exist before loading starts, because refreshAdapter
        // dereferences it.
        this.loadServices();
    }

    @NonNull
    @Override
    protected FragmentCustomServiceBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCustomServiceBinding.inflate(inflater, container, false);
    }
}
