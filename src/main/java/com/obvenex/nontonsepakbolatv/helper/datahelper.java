/*
 * Static helpers for fetching feeds, detecting when they change, keeping first-run flags,
 * scheduling hourly background work, parsing match dates and showing dialogs. Downloaded text
 * comes back from downloadURL as a string, and the isNew* methods compare it with the last copy or
 * MD5 hash they stored in the app's private files. They return 1 only when the content differs and
 * then overwrite the stored copy. State shared between calls lives in those private files and in
 * the "JSLpreference" SharedPreferences file. season reads jsoncek.txt, which isNew writes, so it
 * yields "" until isNew has stored a feed.
 */
package com.obvenex.nontonsepakbolatv.helper;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.obvenex.nontonsepakbolatv.receiver.siaranbolareceiver;
import com.obvenex.nontonsepakbolatv.service.siaranbolajobservice;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, and anything remembered between calls lives in
 * private files or SharedPreferences.
 */
public final class datahelper {


    /**
     * These endpoints share one base and differ only in their query strings. The fields are public
     * and not final, so any code can repoint them at runtime.
     */
    public static String URL_JADWAL="http://schedule-feed.example/update2";
    public static String URL_JADWAL_CHECK="http://schedule-feed.example/update2?check=true";
    public static String URL_KLASEMEN="http://schedule-feed.example/update2?tp=klasemen2";
    public static String URL_SKOR="http://schedule-feed.example/update2?tp=hasilakhir2";

    public static String URL_EURO="http://portal-site.example/profile/euro";
    public static String URL_UPDATE="http://portal-site.example/app_bola_ck";

    public static String URL_EURO2="file:///android_asset/index.html";
    public static String URL_EURO_GR="http://portal-site.example/profile/gr.html";
    public static String URL_EURO_16="http://portal-site.example/profile/r16.html";
    public static String URL_EURO_QF="http://portal-site.example/profile/qf.html";
    public static String URL_EURO_SF="http://portal-site.example/profile/sf.html";
    public static String URL_EURO_F="http://portal-site.example/profile/f.html";

    public static String KLASEMEN_SPANYOL="http://schedule-feed.example/update2?tp=klasemen&lg=spanyol";
    public static String KLASEMEN_ITALIA="http://schedule-feed.example/update2?tp=klasemen&lg=italia";
    public static String KLASEMEN_ING="http://schedule-feed.example/update2?tp=klasemen&lg=inggris";
    public static String KLASEMEN_JER="http://schedule-feed.example/update2?tp=klasemen&lg=jerman";
    public static String HASIL_SPANYOL="http://schedule-feed.example/update2?tp=hasilakhir&lg=spanyol";
    public static String HASIL_ITALIA="http://schedule-feed.example/update2?tp=hasilakhir&lg=italia";
    public static String HASIL_INGGRIS="http://schedule-feed.example/update2?tp=hasilakhir&lg=inggris";
    public static String HASIL_JERMAN="http://schedule-feed.example/update2?tp=hasilakhir&lg=jerman";

    public static String LAIN="http://portal-site.example/welcome4/welcome4/lain";
    public static String FIXTURES="http://schedule-feed.example/update2?tp=fixture";
    public static String URL_ARTIKEL="http://schedule-feed.example/grabnews?limit=5&offset=1&format=notification";
    public static String URL_VIDEO="http://schedule-feed.example/grabvideos?limit=5&offset=1&format=notification";
    public static String URL_INFO="http://schedule-feed.example/info";

    /**
     * Returns the whole response body, with a "\n" after every line, or "" for a non-200 status or
     * any failure. The Throwable handler also catches timeouts, so callers see an empty string
     * rather than the declared exception.
     */
    public static String downloadURL(String URL1) throws SocketTimeoutException{
        String result="";
        try {
            URL url2=new URL(URL1);
            HttpURLConnection conn =(HttpURLConnection)url2.openConnection();
            // Waits at most 30 s between reads and 120 s to connect.
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(120000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Disables client caches and sends no-cache so each poll gets the feed as it is now,
            // which the change checks depend on.
            conn.setUseCaches(false);
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("Cache-Control","no-cache");
            conn.connect();

            int response =conn.getResponseCode();
            // Only a 200 reads the body; a 304 or 404 leaves result as "".
            if(response==HttpURLConnection.HTTP_OK){
                InputStream is =conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                // readLine strips line ends and this loop puts "\n" back, so a body "a" then "b"
                // becomes "a\nb\n".
                for(String data=br.readLine();data!=null;data=br.readLine()){
                    result+=(data+"\n");
                }
                br.close();
            }
            conn.disconnect();

        } catch (MalformedURLException e){
            e.printStackTrace();
         }catch (Throwable e){
        }
        return result;
    }
    /**
     * Counts down to a fixed target date. Before it, the result is the day count and "hari" split
     * by a newline; from the target date up to the later cutoff it is "Matchday"; after the cutoff
     * it is "".
     */
    public static String countdays(){

        LocalDate date2 = new LocalDate(2016,6,10);
        LocalDate date1 = new LocalDate();
        // daysBetween is positive while today is before date2, so 9 days ahead gives diff 9 and,
        // through the else branch, "9\nhari".
        int diff=Days.daysBetween(date1, date2).getDays();
        String hasil="";
        if(date1.isAfter(new LocalDate(2016,7,10))){
            hasil="";
        }else{
            if(!date1.isAfter(date2) && !date1.isEqual(date2)) {
                hasil=diff+"\nhari";
            }else{
                hasil="Matchday";
            }
        }

        return hasil;
    }
    /**
     * Produces the lowercase hex MD5 of s, or "" if the platform has no MD5 digest.
     */
    public static String md5(String s) {
        MessageDigest digest;
        String hashtext="";
        try {
            digest = MessageDigest.getInstance("MD5");
            // US-ASCII encodes one byte per char, so s.length() equals the byte count handed to
            // update.
            digest.update(s.getBytes(Charset.forName("US-ASCII")),0,s.length());
            byte[] magnitude = digest.digest();
            BigInteger bi = new BigInteger(1, magnitude);
            // BigInteger drops leading zero bytes. The width of two hex digits a byte, 32, pads the
            // hex back, so a digest starting with 0x0f still yields 32 characters.
            hashtext= String.format("%0" + (magnitude.length * 2) + "x", bi);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashtext;
    }
    /**
     * MODE_PRIVATE replaces any earlier contents of the file in the app's private storage. The
     * writer uses the platform default charset, and failures are only printed.
     */
    public static void writeData(Context con,String data,String filename) {
        try {

            FileOutputStream fOut = con.openFileOutput(filename, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(data);
            osw.flush();
            osw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the sentinel "notfound" when the file does not exist, which isNew tests for. Lines
     * are joined with no separator, so a stored "a\nb" reads back as "ab".
     */
    public static String readSavedData(Context con,String filename){
        StringBuffer datax = new StringBuffer("");
        try {
            FileInputStream fIn = con.openFileInput(filename) ;
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader buffreader = new BufferedReader(isr);
            String readString = buffreader.readLine( );
            while (readString != null) {
                datax.append(readString);
                readString = buffreader.readLine();
            }
            isr.close();

        } catch (FileNotFoundException e) {
            return "notfound";
        } catch (IOException ioe) {
            // Any other read error leaves whatever was appended so far as the result.
            ioe.printStackTrace();
        }
        return datax.toString();
    }
    /**
     * Keeps the full last feed text in jsoncek.txt. Returns 1 on first run, storing json, and also
     * when the trimmed text differs, overwriting it. Returns 0 when they match or json is blank.
     */
    public static  int isNew(String json,Context con) throws IOException {
        String data=readSavedData(con,"jsoncek.txt");
        if(data.equals("notfound")){

            writeData(con,json,"jsoncek.txt");

        }else {
            // Trimming removes the trailing "\n" downloadURL adds, so stored "{...}" and fetched
            // "{...}\n" compare equal and give 0.
            if(data.trim().equals(json.trim()) || json.trim().equals("")){
                Log.d("datasiaranbola","sama");
                return 0;
            } else{
                // The compareTo value is only logged, not used in the decision.
                Log.d("datasiaranbola","sbuilder \n"+data+"\n"+json+"\nComparetTO : "+data.trim().compareTo(json.trim()));
                writeData(con,json,"jsoncek.txt");
                return 1;
            }
        }
        return 1;

    }
    /**
     * Stores only the MD5 of the last video feed in videocek.txt. A differing hash is written and
     * yields 1; a match or empty json yields 0. On first run the hash is stored and 0 is returned,
     * so the first fetch is not reported as new.
     */
    public static int isNewVideo(String json,Context con) throws IOException {
        FileInputStream in;
        try {
            in = con.openFileInput("videocek.txt");

                StringBuilder sb = new StringBuilder();
                Reader r = new InputStreamReader(in, "UTF-8");
                char[] buf = new char[1024];
                // read returns -1 at end of stream, which ends the loop along with a zero count.
                for (int amt = r.read(buf); amt > 0; amt = r.read(buf)) {
                    sb.append(buf, 0, amt);
                }
                r.close();
                String data = sb.toString();
                String hshcek=md5(json);
                if (data.equals(hshcek) || json.equals("")) {
                    Log.d("datasiaranbola","video sama "+data);
                    return 0;
                } else {
                    FileOutputStream out = con.openFileOutput("videocek.txt",Context.MODE_PRIVATE);
                    OutputStreamWriter ot = new OutputStreamWriter(out);
                    ot.write(hshcek);
                    ot.close();
                    return 1;
                }

        } catch (FileNotFoundException e) {
            FileOutputStream out = con.openFileOutput("videocek.txt",Context.MODE_PRIVATE);
            OutputStreamWriter ot = new OutputStreamWriter(out);
            ot.write(md5(json));
            ot.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Same hash-in-a-file check as isNewVideo, kept separately in artikelcek.txt. A first run
     * stores the hash and returns 0.
     */
    public static int isNewArtikel(String json,Context con) throws IOException {
        FileInputStream in;
        try {
            in = con.openFileInput("artikelcek.txt");

            StringBuilder sb = new StringBuilder();
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            for (int amt = r.read(buf); amt > 0; amt = r.read(buf)) {
                sb.append(buf, 0, amt);
            }
            r.close();
            String data = sb.toString();
            String hshcek=md5(json);
            if (data.equals(hshcek) || json.equals("")) {
                Log.d("datasiaranbola","sama "+data);
                return 0;
            } else {
                FileOutputStream out = con.openFileOutput("artikelcek.txt",Context.MODE_PRIVATE);
                OutputStreamWriter ot = new OutputStreamWriter(out);
                ot.write(hshcek);
                ot.close();
                return 1;
            }

        } catch (FileNotFoundException e) {
            FileOutputStream out = con.openFileOutput("artikelcek.txt",Context.MODE_PRIVATE);
            OutputStreamWriter ot = new OutputStreamWriter(out);
            ot.write(md5(json));
            ot.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Same hash check, kept in infocek.txt, but only text starting with "info:" can count as new.
     * "info: x" with a new hash gives 1 and is stored; "error" gives 0 and leaves the stored hash
     * unchanged.
     */
    public static int isNewInfo(String json,Context con) throws IOException {
        FileInputStream in;
        try {
            in = con.openFileInput("infocek.txt");

            StringBuilder sb = new StringBuilder();
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            for (int amt = r.read(buf); amt > 0; amt = r.read(buf)) {
                sb.append(buf, 0, amt);
            }
            r.close();
            String data = sb.toString();
            String hshcek=md5(json);
            if (data.equals(hshcek) || !json.startsWith("info:")) {
                Log.d("datasiaranbola","sama"+data);
                return 0;
            } else {
                FileOutputStream out = con.openFileOutput("infocek.txt",Context.MODE_PRIVATE);
                OutputStreamWriter ot = new OutputStreamWriter(out);
                ot.write(hshcek);
                ot.close();
                return 1;
            }

        } catch (FileNotFoundException e) {
            FileOutputStream out = con.openFileOutput("infocek.txt",Context.MODE_PRIVATE);
            OutputStreamWriter ot = new OutputStreamWriter(out);
            ot.write(md5(json));
            ot.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Reads the feed isNew saved in jsoncek.txt and returns its "season" string. The result is ""
     * when the file is missing, is not JSON or lacks the key, since getString then throws a
     * JSONException that is caught here.
     */
    public static String season(Context con) throws IOException,NullPointerException {
        FileInputStream in;
        String s="";
        try {
            in = con.openFileInput("jsoncek.txt");

            StringBuilder sb = new StringBuilder();
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            for (int amt = r.read(buf); amt > 0; amt = r.read(buf)) {
                sb.append(buf, 0, amt);
            }
            r.close();
            String data = sb.toString();
            if(data!=""){
                // An empty file makes the JSONObject constructor throw, which the JSONException
                // handler turns into "".
                JSONObject js=new JSONObject(data);
                s=js.getString("season");

            }

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
             e.printStackTrace();
        }catch (JSONException e) {
            	e.printStackTrace();
             }catch (NullPointerException e){
             }catch (Exception e){
            	 
         }
		return s;
    }
    /**
     * Uses freshcek.txt as a three-state flag. A missing file is created with "yes" and the call
     * returns 0. While it holds "yes" the call returns 1, and passing change "no" rewrites it to
     * "no". Any other contents return 0. So the calls go 0 (creates), 1 with "no" (flips) and 0
     * after that.
     */
    public static int isFresh(Context con,String change) throws IOException  {
        FileInputStream in;
        FileOutputStream out;
        OutputStreamWriter ot;
        try {
            in = con.openFileInput("freshcek.txt");

            StringBuilder sb = new StringBuilder();
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            for (int amt = r.read(buf); amt > 0; amt = r.read(buf)) {
                sb.append(buf, 0, amt);
            }
            r.close();
            String data = sb.toString();
            if (data.equals("yes")) {
                if(change.equals("no")){
                    out = con.openFileOutput("freshcek.txt",Context.MODE_PRIVATE);
                    ot = new OutputStreamWriter(out);
                    ot.write("no");
                    ot.close();
                }
                return 1;
            } else {
                return 0;
            }

        } catch (FileNotFoundException e) {
            out = con.openFileOutput("freshcek.txt",Context.MODE_PRIVATE);
            ot = new OutputStreamWriter(out);
            ot.write("yes");
            ot.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Reports true only when newinstalled.txt is missing or unreadable. It never creates the file
     * itself; when the file holds "yes" and change is "no" it rewrites it to "no". Any existing
     * file gives false.
     */
    public static boolean isNewInstall(Context con,String change) throws IOException  {
        FileInputStream in;
        FileOutputStream out;
        OutputStreamWriter ot;
        try {
            in = con.openFileInput("newinstalled.txt");

            StringBuilder sb = new StringBuilder();
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            for (int amt = r.read(buf); amt > 0; amt = r.read(buf)) {
                sb.append(buf, 0, amt);
            }
            r.close();
            String data = sb.toString();
            if (data.equals("yes")) {
                if(change.equals("no")){
                    out = con.openFileOutput("newinstalled.txt",Context.MODE_PRIVATE);
                    ot = new OutputStreamWriter(out);
                    ot.write("no");
                    ot.close();
                }
                return false;
            } else {
                return false;
            }

        } catch (FileNotFoundException e) {
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }

    }
    /**
     * Like isNewInstall, but the first call also creates newinstalled.txt with "yes" and returns
     * true. Later calls return false, and a call with change "no" flips the stored "yes" to "no".
     */
    public static boolean isNewInstalled(Context con,String change) throws IOException  {
        FileInputStream in;
        FileOutputStream out;
        OutputStreamWriter ot;
        try {
            in = con.openFileInput("newinstalled.txt");

            StringBuilder sb = new StringBuilder();
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            for (int amt = r.read(buf); amt > 0; amt = r.read(buf)) {
                sb.append(buf, 0, amt);
            }
            r.close();
            String data = sb.toString();
            if (data.equals("yes")) {
                if(change.equals("no")){
                    out = con.openFileOutput("newinstalled.txt",Context.MODE_PRIVATE);
                    ot = new OutputStreamWriter(out);
                    ot.write("no");
                    ot.close();
                }
                return false;
            } else {
                return false;
            }

        } catch (FileNotFoundException e) {

			out = con.openFileOutput("newinstalled.txt",Context.MODE_PRIVATE);
			ot = new OutputStreamWriter(out);
			ot.write("yes");
			ot.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }

    }

    // appends the rows of push after the rows of first
    public static String[][] arrayJoin(String[][] first,String[][] push){
       // Builds new row arrays for every row, so the result shares no row arrays with first. When
       // first is null, push itself is returned uncopied. push must be non-null whenever first is.
       final String[][] join;
       String[][] newpush;
        if(first!=null){
             // Two rows in first and three in push give five rows.
             join = new String[first.length+push.length][];
            int i = 0;
            for (; i < first.length;i++) {
                join[i] = new String[first[i].length];
                for(int j=0;j<first[i].length;j++){
                    join[i][j] = first[i][j];
                }
            }
            // k continues from i, which equals first.length, and l = k - i maps it back to push's
            // own index. With two rows in first, k runs 2..4 and l runs 0..2.
            for(int k=i;k<push.length+i;k++){
                int l=k-i;
                join[k] = new String[push[l].length];
                for(int j=0;j<push[l].length;j++){
                    join[k][j] = push[l][j];
                }
            }
            newpush = join;
        }else{
            newpush = push;
        }


        return newpush;
    }


    // hourly repeating alarm that fires the receiver
    public static void startJobs(Context con){
        // Fixed request code 2 and no flags give the same PendingIntent on each call, and setting
        // an alarm with a matching PendingIntent replaces the old one, so repeated calls don't
        // stack alarms.
        Intent getupdate = new Intent(con, siaranbolareceiver.class);
        PendingIntent jobpending= PendingIntent.getBroadcast(con,2,getupdate,0);
        AlarmManager scheduler = (AlarmManager)con.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is due now. The inexact variant lets the system batch wakeups, so
        // firings drift around the hour.
        scheduler.setInexactRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),AlarmManager.INTERVAL_HOUR,jobpending);
    }
    /**
     * Does nothing below Android O. There, job id 10 is scheduled to run hourly and kept across
     * reboots. Scheduling again with the same id replaces the pending job instead of adding a
     * second one.
     */
    public static void scheduleJob(Context context){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ComponentName serviceComponent = new ComponentName(context, siaranbolajobservice.class);
                JobInfo.Builder builder = new JobInfo.Builder(10, serviceComponent);
                builder.setPersisted(true);
                builder.setPeriodic(AlarmManager.INTERVAL_HOUR);
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                jobScheduler.schedule(builder.build());
            }

    }
    /**
     * Expects date as "<anything>, <day> <month name> <year>" and time starting with "HH:MM", with
     * anything after the first space ignored. Input such as "19:30 X" gives hour 19 and minute 30.
     * The month name goes through extractMonth to the zero-based index Calendar uses.
     */
    public static long extractCalendar(String date,String time){

        // Input without ", " or with fewer than three tokens after it throws
        // ArrayIndexOutOfBoundsException. An unknown month name yields "", which makes parseInt
        // below throw NumberFormatException.
        String[] cal = date.trim().split(", ")[1].split(" ");
        String[] times2 = time.trim().split(" ")[0].split(":");
        String tanggal =cal[0];
        String bulan  =extractMonth(cal[1]);
        String tahun=cal[2];
        String jam=times2[0];
        String menit=times2[1];

        Log.d("times",tanggal+" "+bulan+" "+tahun+"  "+String.valueOf(Integer.parseInt(jam))+" "+menit);
        // The calendar starts at the current moment in the default time zone, and set() leaves its
        // seconds and milliseconds as they were, so the millis carry those leftovers.
        Calendar calend = new GregorianCalendar();
        calend.set(Integer.parseInt(tahun),Integer.parseInt(bulan),Integer.parseInt(tanggal),Integer.parseInt(jam),Integer.parseInt(menit));
        return calend.getTimeInMillis();
    }
    /**
     * Maps full and short month spellings to zero-based two-digit strings, "00" for the first
     * month through "11" for the last, to match Calendar. Matching is case-sensitive, and any
     * unlisted spelling returns "".
     */
    public static String extractMonth(String month){
        String result="";
        switch(month){
            case "Januari":
                result="00";
                break;
            case "January":
                result="00";
                break;
            case "Jan":
                result="00";
                break;
            case "Februari":
                result="01";
                break;
            case "February":
                result="01";
                break;
            case "Feb":
                result="01";
                break;
            case "Maret":
                result="02";
                break;
            case "Mar":
                result="02";
                break;
            case "March":
                result="02";
                break;
            case "Apr":
                result="03";
                break;
            case "April":
                result="03";
                break;
            case "Mei":
                result="04";
                break;
            case "May":
                result="04";
                break;
            case "Juni":
                result="05";
                break;
            case "Jun":
                result="05";
                break;
            case "June":
                result="05";
                break;
            case "Juli":
                result="06";
                break;
            case "Jul":
                result="06";
                break;
            case "July":
                result="06";
                break;
            case "Agustus":
                result="07";
                break;
            case "Aug":
                result="07";
                break;
            case "August":
                result="07";
                break;
            case "September":
                result="08";
                break;
            case "Sep":
                result="08";
                break;
            case "Sept":
                result="08";
                break;
            case "Oktober":
            case "October":
            case "Oct":
                result="09";
                break;
            case "Okt":
                result="09";
                break;
            case "November":
                result="10";
                break;
            case "Nov":
                result="10";
                break;
            case "Desember":
                result="11";
                break;
            case "Des":
                result="11";
                break;
            case "Dec":
                result="11";
                break;
            case "December":
                result="11";
                break;
            default:
                break;
        }
        return result;

    }

    //save pref
    public static void savePreference(Context con,HashMap<String,Object> req){
        SharedPreferences sharedpreferences = con.getSharedPreferences("JSLpreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        for (Map.Entry<String, Object> iterator : req.entrySet()) {
            try {
                editor.putString(iterator.getKey(), (String) iterator.getValue());
            }catch (ClassCastException e){
                editor.putInt(iterator.getKey(),(Integer)iterator.getValue());
            }
        }
        editor.commit();
    }
    /**
     * Writes to the same "JSLpreference" file as the other preference helpers.
     */
    public static void savePreferenceSetString(Context con,String key,Set<String> datas){
        SharedPreferences sharedpreferences = con.getSharedPreferences("JSLpreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putStringSet(key, datas);
        editor.commit();
    }
    /**
     * Returns exactly two entries: the background name at index 0 and the color at index 1, each
     * with its own default when unset.
     */
    public static List<String> getTheme(Context con){
        List<String> tm = new ArrayList<>();
        SharedPreferences sp =con.getSharedPreferences("JSLpreference", Context.MODE_PRIVATE);
        tm.add(sp.getString("themebgdefault", "bgbar_def2"));
        tm.add(sp.getString("themecolordefault", "#000"));
        return tm;
    }
    /**
     * Returns "" for a missing key; a key stored as an int through savePreference makes getString
     * throw ClassCastException.
     */
    public static String getPreference(Context con,String key){
        SharedPreferences sp =con.getSharedPreferences("JSLpreference", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
   /**
    * Uses -1 as the missing-key sentinel, so a stored -1 cannot be told apart from an absent key.
    */
   public static int getPreferenceInt(Context con,String key){
        SharedPreferences sp =con.getSharedPreferences("JSLpreference", Context.MODE_PRIVATE);
        return sp.getInt(key, -1);
    }
    /**
     * A missing key returns a fresh empty set. A stored set comes straight from SharedPreferences
     * and should not be modified by callers.
     */
    public static Set<String> getPreferenceSetString(Context con,String key){
        SharedPreferences sharedpreferences = con.getSharedPreferences("JSLpreference", Context.MODE_PRIVATE);
        Set<String> datax=new HashSet<>();
        return sharedpreferences.getStringSet(key, datax);
     }


    //save to internal storage
    public static void saveImage(Context context, Bitmap b, String imageName){
        FileOutputStream foStream;
        try {
            foStream = context.openFileOutput(imageName, Context.MODE_PRIVATE);
            b.compress(Bitmap.CompressFormat.PNG, 100, foStream);
            foStream.close();
        }
        catch (Exception e) {
            Log.d("saveImage", "Exception 2, Something went wrong!");
            e.printStackTrace();
        }
    }
    //DIALOG INFO
    public interface CallbackAlert{
        void onAlertOk();
        void onAlertNo();
    }
    /**
     * On Lollipop and later the dialog uses the Material alert theme. setCancelable(false) means
     * only the two buttons close it, and each one cancels the dialog before calling its callback,
     * so cb must be non-null.
     */
    public static void Alert(Context context, String title, String message, final CallbackAlert cb) {

        android.support.v7.app.AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new android.support.v7.app.AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new android.support.v7.app.AlertDialog.Builder(context);
        }

        builder.setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                cb.onAlertOk();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                cb.onAlertNo();
            }
        }).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false).show();
    }
    /**
     * Returns true when the package manager resolves the explicit component, package s and class
     * s1, to an activity; it does not launch anything.
     */
    public static boolean CheckComponent(Context con,String s,String s1){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(s,s1));
        if(intent.resolveActivityInfo(con.getPackageManager(),0)!=null){
           return true;
        }
        else{
            return false;
        }
    }
    /**
     * Launches the explicit component, showing a long toast instead of crashing when no such
     * activity exists.
     */
    public static void startComponent(Context con,String s,String s1){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(s,s1));
        try{
            con.startActivity(intent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(con,"tidak ada act",Toast.LENGTH_LONG).show();
        }
    }
    //yes/no dialog callback
    public interface ADCAllback{
        void onYes();
        void onNo();
    }
    /**
     * Uses the framework AlertDialog. The callback runs before dismiss. The dialog stays
     * cancelable, so Back closes it without calling either callback.
     */
    public static void showDialog(Context context, String title, String content,
                                  final ADCAllback callb){

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(content);

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callb.onYes();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callb.onNo();
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

    }
  /**
   * Builds but does not show the dialog, so the caller must call show(). It has only a YES button
   * and cannot be cancelled, so onNo is never called from here and the dialog closes only through
   * YES or a dismiss from code.
   */
  public static AlertDialog InfoDialog(Context context, String title, String content,
                                  final ADCAllback callb){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callb.onYes();
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        return alert;

    }

}
