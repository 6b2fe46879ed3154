/*
 * Resolves Android data-binding objects for this app's layouts in two steps. An R.layout resource
 * id is first turned into a small private number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on
 * that number then checks the root view's tag before building the matching binding class.
 * getLayoutId works the other way, from a tag string to an R.layout id, through the lazily loaded
 * InnerLayoutIdLookup map, and convertBrIdToString reads the InnerBrLookup table. All tables are
 * static and filled once at class initialisation, so callers need no call order; layouts this
 * class does not own yield null or 0.
 */
package com.sellelia.xxbphone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.databinding.ActivityAddBabyBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityBabyInitBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityCestrainBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityEnter1BindingImpl;
import com.sellelia.xxbphone.databinding.ActivityEnterBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityHpBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityMedRecordBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityOnboardingBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityRecordBindingImpl;
import com.sellelia.xxbphone.databinding.ActivitySbzmTrainBindingImpl;
import com.sellelia.xxbphone.databinding.ActivityShfsTrainBindingImpl;
import com.sellelia.xxbphone.databinding.AiListActivityBindingImpl;
import com.sellelia.xxbphone.databinding.AllQuestionActivityBindingImpl;
import com.sellelia.xxbphone.databinding.CalendarActivityBindingImpl;
import com.sellelia.xxbphone.databinding.CesActivityBindingImpl;
import com.sellelia.xxbphone.databinding.DayTrainActivityBindingImpl;
import com.sellelia.xxbphone.databinding.DeepSeekActivityBindingImpl;
import com.sellelia.xxbphone.databinding.DetailConcentrationActivity1BindingImpl;
import com.sellelia.xxbphone.databinding.DetailConcentrationActivityBindingImpl;
import com.sellelia.xxbphone.databinding.DetailMedActivityBindingImpl;
import com.sellelia.xxbphone.databinding.EditPgMainActivityBindingImpl;
import com.sellelia.xxbphone.databinding.EditSleepCalendaractivityBindingImpl;
import com.sellelia.xxbphone.databinding.EditphoneActivityBindingImpl;
import com.sellelia.xxbphone.databinding.FirmwareActivityBindingImpl;
import com.sellelia.xxbphone.databinding.FirmwareReadyActivityBindingImpl;
import com.sellelia.xxbphone.databinding.H5bannerActivityBindingImpl;
import com.sellelia.xxbphone.databinding.H5newsActivityBindingImpl;
import com.sellelia.xxbphone.databinding.HaveCodeActivityBindingImpl;
import com.sellelia.xxbphone.databinding.HomeFragmentBindingImpl;
import com.sellelia.xxbphone.databinding.HpmeFragment1BindingImpl;
import com.sellelia.xxbphone.databinding.HpmeFragmentBindingImpl;
import com.sellelia.xxbphone.databinding.HptrainFragmentBindingImpl;
import com.sellelia.xxbphone.databinding.ItemOpiniondetailBindingImpl;
import com.sellelia.xxbphone.databinding.ItemSpecificBindingImpl;
import com.sellelia.xxbphone.databinding.ItemXinlidetailBindingImpl;
import com.sellelia.xxbphone.databinding.ModelActivityScannerBindingImpl;
import com.sellelia.xxbphone.databinding.MyFragmentBindingImpl;
import com.sellelia.xxbphone.databinding.MydeepseekActivityBindingImpl;
import com.sellelia.xxbphone.databinding.NewpgDetailActivityBindingImpl;
import com.sellelia.xxbphone.databinding.OkUpdatephoneActivityBindingImpl;
import com.sellelia.xxbphone.databinding.OpinionActivityBindingImpl;
import com.sellelia.xxbphone.databinding.PgDetailActivityBindingImpl;
import com.sellelia.xxbphone.databinding.PgMainActivityBindingImpl;
import com.sellelia.xxbphone.databinding.PgdetailHeadBindingImpl;
import com.sellelia.xxbphone.databinding.PhoneIcpActivityBindingImpl;
import com.sellelia.xxbphone.databinding.PrivacyActivityBindingImpl;
import com.sellelia.xxbphone.databinding.PrivacyListActivityBindingImpl;
import com.sellelia.xxbphone.databinding.QuestionFragment1BindingImpl;
import com.sellelia.xxbphone.databinding.QuestionFragment2BindingImpl;
import com.sellelia.xxbphone.databinding.QuestionFragment3BindingImpl;
import com.sellelia.xxbphone.databinding.RecordFragmentBindingImpl;
import com.sellelia.xxbphone.databinding.ReportActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SbzmActivityBindingImpl;
import com.sellelia.xxbphone.databinding.ScoreDetailActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SetActivityBindingImpl;
import com.sellelia.xxbphone.databinding.ShfsActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SjfkActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SjfkTrainActivity1BindingImpl;
import com.sellelia.xxbphone.databinding.SjfkTrainActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SmbkActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SmbkimageActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SmpgListActivityBindingImpl;
import com.sellelia.xxbphone.databinding.SpashActivityBindingImpl;
import com.sellelia.xxbphone.databinding.StudentStudyFragmentBindingImpl;
import com.sellelia.xxbphone.databinding.StudyVideoviewActivityBindingImpl;
import com.sellelia.xxbphone.databinding.UserRingActivityBindingImpl;
import com.sellelia.xxbphone.databinding.UserinfoActivityBindingImpl;
import com.sellelia.xxbphone.databinding.WebviewDeepseekActivityBindingImpl;
import com.sellelia.xxbphone.databinding.XinliDetailActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For every layout the class keeps five things in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, an import of its binding
 * class, and a key in InnerLayoutIdLookup. Leaving out one of them breaks a different path.
 * Without the put or without the case, getDataBinder returns null for that layout. Without the
 * key, getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as a layout it does not own; a constant of 0 would
   * make its layout unreachable. The numbers only need to be distinct and positive. They follow
   * the alphabetical order of the layout file names, so edit_pg_main_activity (21) comes before
   * editphone_activity (23), since the underscore sorts before letters.
   */
  private static final int LAYOUT_ACTIVITYADDBABY = 1;

  private static final int LAYOUT_ACTIVITYBABYINIT = 2;

  private static final int LAYOUT_ACTIVITYCESTRAIN = 3;

  private static final int LAYOUT_ACTIVITYENTER = 4;

  /**
   * activity_enter1 gets 5, right after activity_enter at 4, because a name that is a prefix of
   * another sorts first; the two are separate layouts, each with its own constant, case and tag.
   */
  private static final int LAYOUT_ACTIVITYENTER1 = 5;

  private static final int LAYOUT_ACTIVITYHP = 6;

  private static final int LAYOUT_ACTIVITYMEDRECORD = 7;

  private static final int LAYOUT_ACTIVITYONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYRECORD = 9;

  private static final int LAYOUT_ACTIVITYSBZMTRAIN = 10;

  private static final int LAYOUT_ACTIVITYSHFSTRAIN = 11;

  private static final int LAYOUT_AILISTACTIVITY = 12;

  private static final int LAYOUT_ALLQUESTIONACTIVITY = 13;

  private static final int LAYOUT_CALENDARACTIVITY = 14;

  private static final int LAYOUT_CESACTIVITY = 15;

  private static final int LAYOUT_DAYTRAINACTIVITY = 16;

  private static final int LAYOUT_DEEPSEEKACTIVITY = 17;

  private static final int LAYOUT_DETAILCONCENTRATIONACTIVITY = 18;

  private static final int LAYOUT_DETAILCONCENTRATIONACTIVITY1 = 19;

  private static final int LAYOUT_DETAILMEDACTIVITY = 20;

  private static final int LAYOUT_EDITPGMAINACTIVITY = 21;

  private static final int LAYOUT_EDITSLEEPCALENDARACTIVITY = 22;

  private static final int LAYOUT_EDITPHONEACTIVITY = 23;

  private static final int LAYOUT_FIRMWAREACTIVITY = 24;

  private static final int LAYOUT_FIRMWAREREADYACTIVITY = 25;

  private static final int LAYOUT_H5BANNERACTIVITY = 26;

  private static final int LAYOUT_H5NEWSACTIVITY = 27;

  private static final int LAYOUT_HAVECODEACTIVITY = 28;

  private static final int LAYOUT_HOMEFRAGMENT = 29;

  private static final int LAYOUT_HPMEFRAGMENT = 30;

  /**
   * hpme_fragment1 is a distinct layout from hpme_fragment (30), with its own binding class and
   * its own tag string, so each of the two needs its own number.
   */
  private static final int LAYOUT_HPMEFRAGMENT1 = 31;

  private static final int LAYOUT_HPTRAINFRAGMENT = 32;

  private static final int LAYOUT_ITEMOPINIONDETAIL = 33;

  private static final int LAYOUT_ITEMSPECIFIC = 34;

  private static final int LAYOUT_ITEMXINLIDETAIL = 35;

  private static final int LAYOUT_MODELACTIVITYSCANNER = 36;

  private static final int LAYOUT_MYFRAGMENT = 37;

  private static final int LAYOUT_MYDEEPSEEKACTIVITY = 38;

  private static final int LAYOUT_NEWPGDETAILACTIVITY = 39;

  private static final int LAYOUT_OKUPDATEPHONEACTIVITY = 40;

  private static final int LAYOUT_OPINIONACTIVITY = 41;

  private static final int LAYOUT_PGDETAILACTIVITY = 42;

  private static final int LAYOUT_PGMAINACTIVITY = 43;

  /**
   * pgdetail_head takes 44, after pg_main_activity at 43, because in the file-name order "pg_"
   * sorts before "pgd"; it is unrelated to pg_detail_activity at 42 as far as this mapping goes.
   */
  private static final int LAYOUT_PGDETAILHEAD = 44;

  private static final int LAYOUT_PHONEICPACTIVITY = 45;

  private static final int LAYOUT_PRIVACYACTIVITY = 46;

  private static final int LAYOUT_PRIVACYLISTACTIVITY = 47;

  private static final int LAYOUT_QUESTIONFRAGMENT1 = 48;

  private static final int LAYOUT_QUESTIONFRAGMENT2 = 49;

  private static final int LAYOUT_QUESTIONFRAGMENT3 = 50;

  private static final int LAYOUT_RECORDFRAGMENT = 51;

  private static final int LAYOUT_REPORTACTIVITY = 52;

  private static final int LAYOUT_SBZMACTIVITY = 53;

  private static final int LAYOUT_SCOREDETAILACTIVITY = 54;

  private static final int LAYOUT_SETACTIVITY = 55;

  private static final int LAYOUT_SHFSACTIVITY = 56;

  private static final int LAYOUT_SJFKACTIVITY = 57;

  private static final int LAYOUT_SJFKTRAINACTIVITY = 58;

  private static final int LAYOUT_SJFKTRAINACTIVITY1 = 59;

  private static final int LAYOUT_SMBKACTIVITY = 60;

  private static final int LAYOUT_SMBKIMAGEACTIVITY = 61;

  private static final int LAYOUT_SMPGLISTACTIVITY = 62;

  private static final int LAYOUT_SPASHACTIVITY = 63;

  private static final int LAYOUT_STUDENTSTUDYFRAGMENT = 64;

  private static final int LAYOUT_STUDYVIDEOVIEWACTIVITY = 65;

  private static final int LAYOUT_USERRINGACTIVITY = 66;

  private static final int LAYOUT_USERINFOACTIVITY = 67;

  private static final int LAYOUT_WEBVIEWDEEPSEEKACTIVITY = 68;

  /**
   * 69 is both the highest number and the count of layouts, and both lookup tables are sized 69 to
   * match. A further layout would take 70 and would need an entry in each table plus a case in
   * getDataBinder.
   */
  private static final int LAYOUT_XINLIDETAILACTIVITY = 69;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its int keys sorted and finds them by binary search without boxing; 69 is only the starting
   * capacity, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Each put pairs one layout resource with its local number; if two resource ids were ever
    // equal, the later put would replace the earlier one and the first layout would become unknown
    // to getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_baby, LAYOUT_ACTIVITYADDBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baby_init, LAYOUT_ACTIVITYBABYINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cestrain, LAYOUT_ACTIVITYCESTRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter, LAYOUT_ACTIVITYENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter1, LAYOUT_ACTIVITYENTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hp, LAYOUT_ACTIVITYHP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_med_record, LAYOUT_ACTIVITYMEDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sbzm_train, LAYOUT_ACTIVITYSBZMTRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shfs_train, LAYOUT_ACTIVITYSHFSTRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_list_activity, LAYOUT_AILISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_question_activity, LAYOUT_ALLQUESTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_activity, LAYOUT_CALENDARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ces_activity, LAYOUT_CESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_train_activity, LAYOUT_DAYTRAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deep_seek_activity, LAYOUT_DEEPSEEKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_concentration_activity, LAYOUT_DETAILCONCENTRATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_concentration_activity1, LAYOUT_DETAILCONCENTRATIONACTIVITY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_med_activity, LAYOUT_DETAILMEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_pg_main_activity, LAYOUT_EDITPGMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_sleep_calendaractivity, LAYOUT_EDITSLEEPCALENDARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editphone_activity, LAYOUT_EDITPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.firmware_activity, LAYOUT_FIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.firmware_ready_activity, LAYOUT_FIRMWAREREADYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h5banner_activity, LAYOUT_H5BANNERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h5news_activity, LAYOUT_H5NEWSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.have_code_activity, LAYOUT_HAVECODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hpme_fragment, LAYOUT_HPMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hpme_fragment1, LAYOUT_HPMEFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hptrain_fragment, LAYOUT_HPTRAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opiniondetail, LAYOUT_ITEMOPINIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_specific, LAYOUT_ITEMSPECIFIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xinlidetail, LAYOUT_ITEMXINLIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_activity_scanner, LAYOUT_MODELACTIVITYSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment, LAYOUT_MYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mydeepseek_activity, LAYOUT_MYDEEPSEEKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newpg_detail_activity, LAYOUT_NEWPGDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ok_updatephone_activity, LAYOUT_OKUPDATEPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opinion_activity, LAYOUT_OPINIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pg_detail_activity, LAYOUT_PGDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pg_main_activity, LAYOUT_PGMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pgdetail_head, LAYOUT_PGDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_icp_activity, LAYOUT_PHONEICPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_activity, LAYOUT_PRIVACYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_list_activity, LAYOUT_PRIVACYLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_fragment1, LAYOUT_QUESTIONFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_fragment2, LAYOUT_QUESTIONFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_fragment3, LAYOUT_QUESTIONFRAGMENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_fragment, LAYOUT_RECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_activity, LAYOUT_REPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sbzm_activity, LAYOUT_SBZMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_detail_activity, LAYOUT_SCOREDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_activity, LAYOUT_SETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shfs_activity, LAYOUT_SHFSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sjfk_activity, LAYOUT_SJFKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sjfk_train_activity, LAYOUT_SJFKTRAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sjfk_train_activity1, LAYOUT_SJFKTRAINACTIVITY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smbk_activity, LAYOUT_SMBKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smbkimage_activity, LAYOUT_SMBKIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smpg_list_activity, LAYOUT_SMPGLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spash_activity, LAYOUT_SPASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_study_fragment, LAYOUT_STUDENTSTUDYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_videoview_activity, LAYOUT_STUDYVIDEOVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_ring_activity, LAYOUT_USERRINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.userinfo_activity, LAYOUT_USERINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_deepseek_activity, LAYOUT_WEBVIEWDEEPSEEKACTIVITY);
    // The static block runs once, during class initialisation and so before any getDataBinder call
    // can read the table, and no method writes to the table afterwards, so every later lookup sees
    // all 69 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xinli_detail_activity, LAYOUT_XINLIDETAILACTIVITY);
  }

  /**
   * Builds the binding for a layout with a single root view. A layout id absent from
   * INTERNAL_LAYOUT_ID_LOOKUP gives null, leaving views of layouts this mapper does not own to
   * other mappers. For an owned layout, the root view must carry exactly that layout's tag string,
   * or an exception is thrown. Example: R.layout.home_fragment maps to 29, the switch reaches
   * LAYOUT_HOMEFRAGMENT, the tag "layout/home_fragment_0" matches, and a new
   * HomeFragmentBindingImpl is returned for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get falls back to 0 for any key not put in the static block, so an id from another module,
    // or any other int, comes out as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive results are layouts of this class. For unknown ids the tag check below is
    // skipped entirely, so an untagged view paired with a foreign layout id returns null instead
    // of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in and typed as Object. Each case calls equals
      // on a string literal, so a non-String tag simply fails to match and reaches that case's
      // IllegalArgumentException rather than a ClassCastException.
      final Object tag = view.getTag();
      // A missing tag is reported here, before the switch, with a RuntimeException that does not
      // name the layout. A tag that is present but wrong is reported by the case instead, with the
      // layout's name in the message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 69 has a case in this switch, and each case either returns or
      // throws. For a known layout, control therefore never falls out of the switch to the final
      // return null.
      switch(localizedLayoutId) {
        // Every case follows the same pattern. It accepts only the one tag string for its layout,
        // which is also that layout's key in InnerLayoutIdLookup, and then constructs the matching
        // binding class from the component and the view.
        case  LAYOUT_ACTIVITYADDBABY: {
          if ("layout/activity_add_baby_0".equals(tag)) {
            return new ActivityAddBabyBindingImpl(component, view);
          }
          // A tag that is present but different means the view and the layout id disagree. For
          // example, "layout/activity_baby_init_0" arriving with the activity_add_baby id lands
          // here, and the message quotes the received tag to help trace the mismatch.
          throw new IllegalArgumentException("The tag for activity_add_baby is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBABYINIT: {
          if ("layout/activity_baby_init_0".equals(tag)) {
            return new ActivityBabyInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_baby_init is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCESTRAIN: {
          if ("layout/activity_cestrain_0".equals(tag)) {
            return new ActivityCestrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cestrain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTER: {
          if ("layout/activity_enter_0".equals(tag)) {
            return new ActivityEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTER1: {
          // activity_enter and activity_enter1 are compared against distinct whole strings. A view
          // tagged for one never builds the other's binding, even though the names share a prefix.
          if ("layout/activity_enter1_0".equals(tag)) {
            return new ActivityEnter1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHP: {
          if ("layout/activity_hp_0".equals(tag)) {
            return new ActivityHpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDRECORD: {
          if ("layout/activity_med_record_0".equals(tag)) {
            return new ActivityMedRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_med_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSBZMTRAIN: {
          if ("layout/activity_sbzm_train_0".equals(tag)) {
            return new ActivitySbzmTrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sbzm_train is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHFSTRAIN: {
          if ("layout/activity_shfs_train_0".equals(tag)) {
            return new ActivityShfsTrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shfs_train is invalid. Received: " + tag);
        }
        case  LAYOUT_AILISTACTIVITY: {
          if ("layout/ai_list_activity_0".equals(tag)) {
            return new AiListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLQUESTIONACTIVITY: {
          if ("layout/all_question_activity_0".equals(tag)) {
            return new AllQuestionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_question_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARACTIVITY: {
          if ("layout/calendar_activity_0".equals(tag)) {
            return new CalendarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CESACTIVITY: {
          if ("layout/ces_activity_0".equals(tag)) {
            return new CesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ces_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYTRAINACTIVITY: {
          if ("layout/day_train_activity_0".equals(tag)) {
            return new DayTrainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_train_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEEPSEEKACTIVITY: {
          if ("layout/deep_seek_activity_0".equals(tag)) {
            return new DeepSeekActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deep_seek_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCONCENTRATIONACTIVITY: {
          if ("layout/detail_concentration_activity_0".equals(tag)) {
            return new DetailConcentrationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_concentration_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCONCENTRATIONACTIVITY1: {
          // As with the enter layouts, the trailing 1 makes this a separate full-string match;
          // "layout/detail_concentration_activity_0" fails here and would throw, not fall back to
          // the sibling binding.
          if ("layout/detail_concentration_activity1_0".equals(tag)) {
            return new DetailConcentrationActivity1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_concentration_activity1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILMEDACTIVITY: {
          if ("layout/detail_med_activity_0".equals(tag)) {
            return new DetailMedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_med_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPGMAINACTIVITY: {
          if ("layout/edit_pg_main_activity_0".equals(tag)) {
            return new EditPgMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_pg_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITSLEEPCALENDARACTIVITY: {
          if ("layout/edit_sleep_calendaractivity_0".equals(tag)) {
            return new EditSleepCalendaractivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_sleep_calendaractivity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPHONEACTIVITY: {
          if ("layout/editphone_activity_0".equals(tag)) {
            return new EditphoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editphone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRMWAREACTIVITY: {
          if ("layout/firmware_activity_0".equals(tag)) {
            return new FirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRMWAREREADYACTIVITY: {
          if ("layout/firmware_ready_activity_0".equals(tag)) {
            return new FirmwareReadyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for firmware_ready_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_H5BANNERACTIVITY: {
          if ("layout/h5banner_activity_0".equals(tag)) {
            return new H5bannerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5banner_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_H5NEWSACTIVITY: {
          if ("layout/h5news_activity_0".equals(tag)) {
            return new H5newsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5news_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HAVECODEACTIVITY: {
          if ("layout/have_code_activity_0".equals(tag)) {
            return new HaveCodeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for have_code_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HPMEFRAGMENT: {
          if ("layout/hpme_fragment_0".equals(tag)) {
            return new HpmeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hpme_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HPMEFRAGMENT1: {
          if ("layout/hpme_fragment1_0".equals(tag)) {
            return new HpmeFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hpme_fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HPTRAINFRAGMENT: {
          if ("layout/hptrain_fragment_0".equals(tag)) {
            return new HptrainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hptrain_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPINIONDETAIL: {
          if ("layout/item_opiniondetail_0".equals(tag)) {
            return new ItemOpiniondetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opiniondetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIFIC: {
          if ("layout/item_specific_0".equals(tag)) {
            return new ItemSpecificBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_specific is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXINLIDETAIL: {
          if ("layout/item_xinlidetail_0".equals(tag)) {
            return new ItemXinlidetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xinlidetail is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELACTIVITYSCANNER: {
          if ("layout/model_activity_scanner_0".equals(tag)) {
            return new ModelActivityScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_activity_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENT: {
          if ("layout/my_fragment_0".equals(tag)) {
            return new MyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYDEEPSEEKACTIVITY: {
          if ("layout/mydeepseek_activity_0".equals(tag)) {
            return new MydeepseekActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mydeepseek_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPGDETAILACTIVITY: {
          if ("layout/newpg_detail_activity_0".equals(tag)) {
            return new NewpgDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newpg_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OKUPDATEPHONEACTIVITY: {
          if ("layout/ok_updatephone_activity_0".equals(tag)) {
            return new OkUpdatephoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ok_updatephone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OPINIONACTIVITY: {
          if ("layout/opinion_activity_0".equals(tag)) {
            return new OpinionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opinion_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PGDETAILACTIVITY: {
          if ("layout/pg_detail_activity_0".equals(tag)) {
            return new PgDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pg_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PGMAINACTIVITY: {
          if ("layout/pg_main_activity_0".equals(tag)) {
            return new PgMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pg_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PGDETAILHEAD: {
          // pgdetail_head and pg_detail_activity differ only by an underscore. Because equals
          // compares whole strings, neither layout's tag is ever accepted by the other's case.
          if ("layout/pgdetail_head_0".equals(tag)) {
            return new PgdetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgdetail_head is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEICPACTIVITY: {
          if ("layout/phone_icp_activity_0".equals(tag)) {
            return new PhoneIcpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_icp_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYACTIVITY: {
          if ("layout/privacy_activity_0".equals(tag)) {
            return new PrivacyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYLISTACTIVITY: {
          if ("layout/privacy_list_activity_0".equals(tag)) {
            return new PrivacyListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT1: {
          if ("layout/question_fragment1_0".equals(tag)) {
            return new QuestionFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT2: {
          if ("layout/question_fragment2_0".equals(tag)) {
            return new QuestionFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT3: {
          if ("layout/question_fragment3_0".equals(tag)) {
            return new QuestionFragment3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment3 is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDFRAGMENT: {
          if ("layout/record_fragment_0".equals(tag)) {
            return new RecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTACTIVITY: {
          if ("layout/report_activity_0".equals(tag)) {
            return new ReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SBZMACTIVITY: {
          if ("layout/sbzm_activity_0".equals(tag)) {
            return new SbzmActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sbzm_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCOREDETAILACTIVITY: {
          if ("layout/score_detail_activity_0".equals(tag)) {
            return new ScoreDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for score_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETACTIVITY: {
          if ("layout/set_activity_0".equals(tag)) {
            return new SetActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHFSACTIVITY: {
          if ("layout/shfs_activity_0".equals(tag)) {
            return new ShfsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shfs_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SJFKACTIVITY: {
          if ("layout/sjfk_activity_0".equals(tag)) {
            return new SjfkActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sjfk_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SJFKTRAINACTIVITY: {
          if ("layout/sjfk_train_activity_0".equals(tag)) {
            return new SjfkTrainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sjfk_train_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SJFKTRAINACTIVITY1: {
          if ("layout/sjfk_train_activity1_0".equals(tag)) {
            return new SjfkTrainActivity1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sjfk_train_activity1 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMBKACTIVITY: {
          if ("layout/smbk_activity_0".equals(tag)) {
            return new SmbkActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smbk_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMBKIMAGEACTIVITY: {
          if ("layout/smbkimage_activity_0".equals(tag)) {
            return new SmbkimageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smbkimage_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMPGLISTACTIVITY: {
          if ("layout/smpg_list_activity_0".equals(tag)) {
            return new SmpgListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smpg_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPASHACTIVITY: {
          if ("layout/spash_activity_0".equals(tag)) {
            return new SpashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTSTUDYFRAGMENT: {
          if ("layout/student_study_fragment_0".equals(tag)) {
            return new StudentStudyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for student_study_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYVIDEOVIEWACTIVITY: {
          if ("layout/study_videoview_activity_0".equals(tag)) {
            return new StudyVideoviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_videoview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERRINGACTIVITY: {
          if ("layout/user_ring_activity_0".equals(tag)) {
            return new UserRingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_ring_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOACTIVITY: {
          if ("layout/userinfo_activity_0".equals(tag)) {
            return new UserinfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userinfo_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWDEEPSEEKACTIVITY: {
          if ("layout/webview_deepseek_activity_0".equals(tag)) {
            return new WebviewDeepseekActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_deepseek_activity is invalid. Received: " + tag);
        }
        // This is the last case. A new local number also needs its own case here, because a
        // positive number without a case would leave the switch and return null instead of
        // throwing.
        case  LAYOUT_XINLIDETAILACTIVITY: {
          if ("layout/xinli_detail_activity_0".equals(tag)) {
            return new XinliDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xinli_detail_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, that is when the lookup gave 0. Callers must
    // read null as "not handled by this mapper", not as a failure to bind.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. It returns null for a null or empty
   * array and for unknown layout ids, and throws if the first view has no tag. The switch below
   * has no cases, so a known layout whose first view is tagged also ends at return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] below is never read from an empty array. With no
    // views there is nothing to bind, and null is returned without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: 0 for any id not put in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. Tags on views[1] onward are never read, so they
      // cannot cause an exception here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No local number has a case in this switch, so every known layout passes through it
      // unchanged to the return below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for every input that got past the checks above, whether or not the layout id was
    // known.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a root tag string such as
   * "layout/set_activity_0" into R.layout.set_activity. A null tag returns 0 without touching the
   * map, and an unknown string also gives 0. As in INTERNAL_LAYOUT_ID_LOOKUP, 0 stands for "not a
   * layout of this mapper".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup, and its static block then fills the map. The
    // JVM runs that block once and makes the filled map visible to every thread that reads it
    // afterwards, so this method needs no locking of its own.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The null test must come before unboxing, because
    // returning a null Integer as an int would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup: 0 gives "_all", 1 gives
   * "contentIndex", and any other id gives null, because SparseArray.get returns null for keys
   * never put. The first call also triggers the loading of InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list on each call, holding a new instance of the androidx
   * data-binding base adapters mapper. The full package name is written out because that class has
   * the same simple name, DataBinderMapperImpl, as this class. An unqualified name would refer to
   * this class itself and add it as its own dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added on the next line; the list is not shared,
    // so a caller may change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the binding-variable names. Its table is built only when convertBrIdToString
   * first reads sKeys, not when the outer class is loaded. Keys are variable ids and values are
   * their names.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 fits the two entries below, and SparseArray stores the int keys without
     * boxing them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Only ids 0 and 1 have names. convertBrIdToString hands these strings back unchanged and
      // returns null for anything else, so a caller converting a higher id must cope with null.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentIndex");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. It is initialised on first access from
   * that method, so code that binds only through getDataBinder never builds this map. Each key is
   * exactly the string the matching case in getDataBinder accepts, and each value is the R.layout
   * id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local number.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 69 entries below. The capacity is only a sizing hint; lookups stay correct if
     * more entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Lookups hash and compare the whole string, so a tag must match character for character,
      // including case and the trailing suffix; "Layout/activity_add_baby_0" would not be found,
      // and getLayoutId would return 0.
      sKeys.put("layout/activity_add_baby_0", R.layout.activity_add_baby);
      sKeys.put("layout/activity_baby_init_0", R.layout.activity_baby_init);
      sKeys.put("layout/activity_cestrain_0", R.layout.activity_cestrain);
      sKeys.put("layout/activity_enter_0", R.layout.activity_enter);
      sKeys.put("layout/activity_enter1_0", R.layout.activity_enter1);
      sKeys.put("layout/activity_hp_0", R.layout.activity_hp);
      sKeys.put("layout/activity_med_record_0", R.layout.activity_med_record);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_sbzm_train_0", R.layout.activity_sbzm_train);
      sKeys.put("layout/activity_shfs_train_0", R.layout.activity_shfs_train);
      sKeys.put("layout/ai_list_activity_0", R.layout.ai_list_activity);
      sKeys.put("layout/all_question_activity_0", R.layout.all_question_activity);
      sKeys.put("layout/calendar_activity_0", R.layout.calendar_activity);
      sKeys.put("layout/ces_activity_0", R.layout.ces_activity);
      sKeys.put("layout/day_train_activity_0", R.layout.day_train_activity);
      sKeys.put("layout/deep_seek_activity_0", R.layout.deep_seek_activity);
      sKeys.put("layout/detail_concentration_activity_0", R.layout.detail_concentration_activity);
      sKeys.put("layout/detail_concentration_activity1_0", R.layout.detail_concentration_activity1);
      sKeys.put("layout/detail_med_activity_0", R.layout.detail_med_activity);
      sKeys.put("layout/edit_pg_main_activity_0", R.layout.edit_pg_main_activity);
      sKeys.put("layout/edit_sleep_calendaractivity_0", R.layout.edit_sleep_calendaractivity);
      sKeys.put("layout/editphone_activity_0", R.layout.editphone_activity);
      sKeys.put("layout/firmware_activity_0", R.layout.firmware_activity);
      sKeys.put("layout/firmware_ready_activity_0", R.layout.firmware_ready_activity);
      sKeys.put("layout/h5banner_activity_0", R.layout.h5banner_activity);
      sKeys.put("layout/h5news_activity_0", R.layout.h5news_activity);
      sKeys.put("layout/have_code_activity_0", R.layout.have_code_activity);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/hpme_fragment_0", R.layout.hpme_fragment);
      sKeys.put("layout/hpme_fragment1_0", R.layout.hpme_fragment1);
      sKeys.put("layout/hptrain_fragment_0", R.layout.hptrain_fragment);
      sKeys.put("layout/item_opiniondetail_0", R.layout.item_opiniondetail);
      sKeys.put("layout/item_specific_0", R.layout.item_specific);
      sKeys.put("layout/item_xinlidetail_0", R.layout.item_xinlidetail);
      sKeys.put("layout/model_activity_scanner_0", R.layout.model_activity_scanner);
      sKeys.put("layout/my_fragment_0", R.layout.my_fragment);
      sKeys.put("layout/mydeepseek_activity_0", R.layout.mydeepseek_activity);
      sKeys.put("layout/newpg_detail_activity_0", R.layout.newpg_detail_activity);
      sKeys.put("layout/ok_updatephone_activity_0", R.layout.ok_updatephone_activity);
      sKeys.put("layout/opinion_activity_0", R.layout.opinion_activity);
      sKeys.put("layout/pg_detail_activity_0", R.layout.pg_detail_activity);
      sKeys.put("layout/pg_main_activity_0", R.layout.pg_main_activity);
      sKeys.put("layout/pgdetail_head_0", R.layout.pgdetail_head);
      sKeys.put("layout/phone_icp_activity_0", R.layout.phone_icp_activity);
      sKeys.put("layout/privacy_activity_0", R.layout.privacy_activity);
      sKeys.put("layout/privacy_list_activity_0", R.layout.privacy_list_activity);
      sKeys.put("layout/question_fragment1_0", R.layout.question_fragment1);
      sKeys.put("layout/question_fragment2_0", R.layout.question_fragment2);
      sKeys.put("layout/question_fragment3_0", R.layout.question_fragment3);
      sKeys.put("layout/record_fragment_0", R.layout.record_fragment);
      sKeys.put("layout/report_activity_0", R.layout.report_activity);
      sKeys.put("layout/sbzm_activity_0", R.layout.sbzm_activity);
      sKeys.put("layout/score_detail_activity_0", R.layout.score_detail_activity);
      sKeys.put("layout/set_activity_0", R.layout.set_activity);
      sKeys.put("layout/shfs_activity_0", R.layout.shfs_activity);
      sKeys.put("layout/sjfk_activity_0", R.layout.sjfk_activity);
      sKeys.put("layout/sjfk_train_activity_0", R.layout.sjfk_train_activity);
      sKeys.put("layout/sjfk_train_activity1_0", R.layout.sjfk_train_activity1);
      sKeys.put("layout/smbk_activity_0", R.layout.smbk_activity);
      sKeys.put("layout/smbkimage_activity_0", R.layout.smbkimage_activity);
      sKeys.put("layout/smpg_list_activity_0", R.layout.smpg_list_activity);
      sKeys.put("layout/spash_activity_0", R.layout.spash_activity);
      sKeys.put("layout/student_study_fragment_0", R.layout.student_study_fragment);
      sKeys.put("layout/study_videoview_activity_0", R.layout.study_videoview_activity);
      sKeys.put("layout/user_ring_activity_0", R.layout.user_ring_activity);
      sKeys.put("layout/userinfo_activity_0", R.layout.userinfo_activity);
      sKeys.put("layout/webview_deepseek_activity_0", R.layout.webview_deepseek_activity);
      // This is the last entry. The map holds one key for each of the same 69 layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP; a layout present there but with no key here can still be bound,
      // but getLayoutId returns 0 for its tag.
      sKeys.put("layout/xinli_detail_activity_0", R.layout.xinli_detail_activity);
    }
  }
}
