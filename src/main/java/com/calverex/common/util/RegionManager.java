/*
 * Loads a province, city and district hierarchy from the region.json asset into parallel lists and
 * answers code-to-name lookups over them. getInstance builds the single instance under a lock and
 * parses the file on the first call, on the calling thread. The JSON root maps "1" to an object of
 * province code to name, each province code to an object of city code to name, and each city code,
 * where present, to an object of district code to name. Every list is indexed by province i, then
 * city j, then district k, so entries at the same indices describe the same region.
 */
package com.calverex.common.util;

import android.util.Log;

import com.calverex.common.base.App;
import com.calverex.common.widget.wheelview.views.model.CityData;
import com.calverex.common.widget.wheelview.views.model.ProvinceData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegionManager {

  private static RegionManager instance;

  /**
   * These getters return the live lists, so a caller's changes affect every later lookup.
   */
  public final ArrayList<ProvinceData> getProvinces() {
    return this.provinces;
  }

  public final ArrayList<CityData> getCities() {
    return this.cities;
  }

  public final ArrayList<ArrayList<String>> getCityNames() {
    return this.cityNames;
  }

  public final ArrayList<ArrayList<String>> getCityCodes() {
    return this.cityCodes;
  }

  public final ArrayList<ArrayList<ArrayList<String>>> getDistrictNames() {
    return this.districtNames;
  }

  public final ArrayList<ArrayList<ArrayList<String>>> getDistrictCodes() {
    return this.districtCodes;
  }

  /**
   * Entry i holds province i's name and, per city, its name and district names.
   */
  private ArrayList<ProvinceData> provinces;

  /**
   * Entry i holds province i's code as id and, per city, the city code as id and its district
   * codes.
   */
  private ArrayList<CityData> cities;

  /**
   * cityNames[i][j] and cityCodes[i][j] describe city j of province i.
   */
  private ArrayList<ArrayList<String>> cityNames;

  private ArrayList<ArrayList<String>> cityCodes;

  /**
   * districtNames[i][j][k] and districtCodes[i][j][k] describe district k of that city; a city
   * without district data has one "" entry in each.
   */
  private ArrayList<ArrayList<ArrayList<String>>> districtNames;

  private ArrayList<ArrayList<ArrayList<String>>> districtCodes;

  private RegionManager() {}

  public synchronized static RegionManager getInstance() {
    if (instance == null) {
      instance = new RegionManager();

      instance.provinces = new ArrayList<>();
      instance.cities = new ArrayList<>();
      instance.cityNames = new ArrayList<>();
      instance.cityCodes = new ArrayList<>();
      instance.districtNames = new ArrayList<>();
      instance.districtCodes = new ArrayList<>();
      // The lists exist before loading so parseJson can append to them; a failed parse leaves them
      // partly or wholly empty.
      instance.loadJson("region.json");
    }
    return instance;
  }

  private void loadJson(String path) {
    String s = "";
    try {
      // Lines are joined without separators; on a read error, parsing still runs on the text read
      // so far.
      InputStreamReader inputReader = new InputStreamReader(App.getContext().getResources().getAssets().open(path));
      BufferedReader bufReader = new BufferedReader(inputReader);
      String line = "";
      while ((line = bufReader.readLine()) != null) {
        s += line;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.parseJson(s);
  }

  private void parseJson(String jsonString) {
    // A JSONException ends parsing silently; since all six lists get a province's entries together
    // at the end of its loop, they stay aligned and hold only fully read provinces.
    try {
      JSONObject jsonRoot = new JSONObject(jsonString);
      JSONObject provinceJson = jsonRoot.getJSONObject("1");

      JSONArray provinceCodes = provinceJson.names();
      for (int i = 0; i < provinceCodes.length(); i++) {
        String provinceCode = provinceCodes.getString(i);

        String provinceName = provinceJson.getString(provinceCode);
        ProvinceData province = new ProvinceData();
        CityData city = new CityData();
        province.setName(provinceName);
        // Province i's CityData carries the province code, not a city code; getProvinceName
        // matches against it.
        city.setId(provinceCode);


        JSONObject cityJson = jsonRoot.getJSONObject(provinceCode);
        JSONArray cityCodes = cityJson.names();


        ArrayList<String> provinceCityNameList = new ArrayList<>();
        ArrayList<ArrayList<String>> provinceDistrictNameList = new ArrayList<>();
        ArrayList<ProvinceData.CityItem> cityItems = new ArrayList<>();

        ArrayList<String> cityCodeList = new ArrayList<>();
        ArrayList<ArrayList<String>> districtCodes = new ArrayList<>();
        ArrayList<CityData.AreaItem> districtCodeList = new ArrayList<>();



        // cityJson.length() equals the number of names in cityCodes, so j indexes both.
        for (int j = 0; j < cityJson.length(); j++) {
          String cityCode = cityCodes.getString(j);
          String cityName = cityJson.getString(cityCode);

          ProvinceData.CityItem cityItem = new ProvinceData.CityItem();
          cityItem.setName(cityName);
          CityData.AreaItem district = new CityData.AreaItem();
          district.setId(cityCode);


          provinceCityNameList.add(cityName);
          cityCodeList.add(cityCode);
          ArrayList<String> cityDistrictNameList = new ArrayList<>();
          ArrayList<String> cityDistrictCodes = new ArrayList<>();
          ArrayList<String> cityList = new ArrayList<>();
          ArrayList<String> districtCodeList2 = new ArrayList<>();

          //如果有此城市的数据
          if (jsonRoot.names().toString().contains(cityCode)) {
            JSONObject districtJson = jsonRoot.getJSONObject(cityCode);
            JSONArray districts = districtJson.names();
            for (int k = 0; k < districts.length(); k++) {
              String code = districts.getString(k);
              String r = districtJson.getString(code);
              cityList.add(r);//循环获得全部地区并添加到地区列表.
              districtCodeList2.add(code);
              cityDistrictNameList.add(r);
              cityDistrictCodes.add(code);
            }

          } else {
            //添加一个空数据占位
            cityList.add("");
            cityDistrictNameList.add("");
            cityDistrictCodes.add("");
          }
          // districtCodeList2 gets no placeholder, so a city without district data has an empty
          // list on its AreaItem while the other district lists hold one "".
          district.setArea(districtCodeList2);
          cityItem.setArea(cityList);

          provinceDistrictNameList.add(cityDistrictNameList);
          cityItems.add(cityItem);

          districtCodes.add(cityDistrictCodes);
          districtCodeList.add(district);
        }

        province.setCities(cityItems);
        city.setCities(districtCodeList);

        cityNames.add(provinceCityNameList);
        districtNames.add(provinceDistrictNameList);
        this.provinces.add(province);

        this.cityCodes.add(cityCodeList);
        this.districtCodes.add(districtCodes);
        this.cities.add(city);
      }

    } catch (JSONException e) {
    }

    // Logs the parsed lists under the tag "TAG" once per load.
    Log.i("TAG", provinces.toString());
    Log.i("TAG", cityNames.toString());
    Log.i("TAG", districtNames.toString());
  }

  /**
   * Scans every province and keeps the last match; returns "" when no CityData id equals the code.
   */
  public final String getProvinceName(String provinceCode) {
    String name = "";
    for (int i = 0; i < cities.size(); i++) {
      if(cities.get(i).getId().equals(provinceCode)){
        name = provinces.get(i).getName();
      }
    }
    return name;
  }

  public final String getCityName(String cityCode) {
    String name = "";

    // Walks each province's AreaItems; a match at (i, j) takes the name of city j from
    // provinces[i], the parallel entry, and the last match wins.
    for (int i = 0; i < cities.size(); i++) {
      CityData city = cities.get(i);
      List<CityData.AreaItem> areaItemList = city.getCities();
      for (int j = 0; j < areaItemList.size(); j++) {
        if(areaItemList.get(j).getId().equals(cityCode)){
          name = ((ProvinceData.CityItem) provinces.get(i).getCities().get(j)).getName();
        }
      }
    }
    return name;
  }

  /**
   * Searches codes in province, city, district order and returns the name at the same indices on
   * the first match, or "" if none.
   */
  public final String getDistrictName(String districtCode) {
    for (int i = 0; i < districtCodes.size(); i++) {
      ArrayList<ArrayList<String>> provinceCityDistrict = districtCodes.get(i);
      for (int j = 0; j < provinceCityDistrict.size(); j++) {
        ArrayList<String> cityDistrict = provinceCityDistrict.get(j);

        for (int k = 0; k < cityDistrict.size(); k++) {
          if(districtCode.equals(cityDistrict.get(k))){
            return districtNames.get(i).get(j).get(k);
          }
        }
      }
    }
    return "";
  }
}
