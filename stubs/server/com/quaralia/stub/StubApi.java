package com.quaralia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 服务端替身：办事大厅接口（WSBSDTAPI / SMZJAPI，两个前缀下同一套方法）的内存实现。
 * 数据来自 seed.json，读写都在内存中；方法名 → 处理函数见 register()。
 */
final class StubApi {
    static final String BASE = "http://203.0.113.13/WSBSDTAPI";
    static final String DRAFT = "外网申报未提交";
    static final String CATEGORY_FIELDS = "ItemText,ItemValue,ItemUrl";

    interface Handler {
        JsonObject run(JsonObject p);
    }

    /** 业务失败：ReturnInfo.Code "1"，BusinessInfo.Code "0"，Description 显示给用户。 */
    static final class Fail extends RuntimeException {
        Fail(String m) {
            super(m);
        }
    }

    final JsonObject seed;
    /**
     * Unlike the real service, which keeps its records between runs, this stub holds every table
     * and file only in memory, filled from the seed, so every change is lost when the process
     * ends.
     */
    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();   // AttachGuid / "photo:"+UserGuid → 文件内容
    final Map<String, Handler> api = new HashMap<>();    // 小写的 "Controller/method" → 处理函数
    int seq;

    StubApi(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                l.add(x.getAsJsonObject());
            }
            db.put(e.getKey(), l);
        }
        for (JsonObject a : getTable("attachments")) {
            files.put(getString(a, "AttachGuid"), getString(a, "Content").getBytes(StandardCharsets.UTF_8));
            a.remove("Content");
        }
        register();
    }

    /** 调用一个方法；找不到方法时返回 null。 */
    synchronized JsonObject call(String method, JsonObject paras) {
        Handler h = api.get(method.toLowerCase());
        if (h == null) {
            return null;
        }
        try {
            return envelope("1", "", "1", "", h.run(paras));
        } catch (Fail f) {
            return envelope("1", "", "0", f.getMessage(), new JsonObject());
        }
    }

    static JsonObject envelope(String rc, String rd, String bc, String bd, JsonObject userArea) {
        JsonObject o = new JsonObject();
        o.add("ReturnInfo", jsonObject("Code", rc, "Description", rd.isEmpty() ? "成功" : rd));
        o.add("BusinessInfo", jsonObject("Code", bc, "Description", bd.isEmpty() ? "成功" : bd));
        o.add("UserArea", userArea);
        return o;
    }

    private void register() {
        // ---- 用户 ----
        api("User/userLogin", p -> {
            JsonObject u = find("users", "UserName", getString(p, "UserName").trim());
            if (u == null) {
                throw new Fail("用户名不存在");
            }
            if (!passwordOk(u, getString(p, "Password"))) {
                throw new Fail("密码错误，请重新输入");
            }
            return pick(view("users", u), "UserGuid,PhotoUrl,UserName,DisplayName,Mobile");
        });
        api("User/userRegister", p -> {
            String name = getString(p, "UserName").trim();
            String pw = getString(p, "Password");
            if (name.isEmpty() || pw.isEmpty()) {
                throw new Fail("用户名和密码不能为空");
            }
            if (find("users", "UserName", name) != null) {
                throw new Fail("该用户名已被注册");
            }
            JsonObject u = jsonObject("UserGuid", guid(), "UserName", name, "Password", pw, "DisplayName", name,
                    "Mobile", getString(p, "Mobile").trim(), "PhotoName", "", "LastLoginTime", "");
            savePhoto(u, p);
            add("users", u);
            return jsonObject();
        });
        api("User/ChangePhoto", p -> {
            JsonObject u = get("users", "UserGuid", p, "用户不存在");
            if (!passwordOk(u, getString(p, "Password"))) {
                throw new Fail("密码错误");
            }
            if (getString(p, "Photo").isEmpty()) {
                throw new Fail("请选择头像");
            }
            savePhoto(u, p);
            return pick(view("users", u), "PhotoUrl");
        });
        api("User/CheckMobile", p -> {
            JsonObject u = find("users", "UserName", getString(p, "Loginid"));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            return pick(u, "Mobile");
        });
        api("User/UpdateMobile", p -> {
            JsonObject u = find("users", "UserGuid", getString(p, "UserGuid"));
            String m = getString(p, "Mobile").trim();
            String err = u == null ? "用户不存在" : m.matches("1\\d{10}") ? "" : "手机号码格式不正确";
            if (err.isEmpty()) {
                u.addProperty("Mobile", m);
            }
            return jsonObject("Status", err.isEmpty() ? "1" : "0", "errorinfo", err);
        });
        api("User/UpdateLastLoginTime", p -> {
            get("users", "UserGuid", p, "用户不存在").addProperty("LastLoginTime", now());
            return jsonObject();
        });
        api("Score/InsertScore", p -> {
            get("users", "UserGuid", p, "用户不存在");
            add("scores", jsonObject("UserGuid", getString(p, "UserGuid"), "ScoreType", getString(p, "ScoreType"), "ScoreDate", now()));
            return jsonObject("ScoreCount", String.valueOf(query("scores", p, "UserGuid!").size()));
        });

        // ---- 事项、收藏 ----
        list("TaskKind/GetTaskKindsByCodeName", "taskKinds", "CodeName=", "ItemList", "ItmeInfo", CATEGORY_FIELDS);
        list("AuditTask/GetTaskList", "tasks", "ApplyerType@APPLYERTYPE,TaskName~,OUGuid=,TASKCLASS_FORPERSION=,TASKCLASS_FORCOMPANY=",
                "TaskList", "TaskInfo", "TaskName,OUName,TaskGuid,Item_ID");
        api("AuditTask/GetTaskDetail", p -> {
            JsonObject t = view("tasks", get("tasks", "TaskGuid", p, "事项不存在"));
            JsonObject u = pick(t, "TaskGuid,TaskName,OUGuid,OUName,Item_ID,APPLYERTYPE,WEBAPPLYTYPE,LINK_TEL,PROMISE_DAY,"
                    + "CHARGE_FLAG,TaskOutImgAttachGuid,CONDITION,TASKTYPE,IS_CERTIFICATE");
            u.add("MatericalList", jsonArray(getObjects(t, "Materials"), "MatericalInfo",
                    "MatericalName=MaterialName,MaterialGuid,EXAMPLEATTACHGUID,NECESSITY=Necessity,Template_ASInfoGroupGuid"));
            u.add("TaskFAQList", jsonArray(getObjects(t, "FAQs"), "TaskFAQInfo", "Question,Answer"));
            return u;
        });
        api("AuditTask/InsertCollectTaskInfo", p -> {
            need(p, "AccountGuid", "请先登录");
            JsonObject t = view("tasks", get("tasks", "TaskGuid", p, "事项不存在"));
            if (!query("favourites", p, "AccountGuid!,TaskGuid!,ClientType=").isEmpty()) {
                throw new Fail("您已收藏过该事项");
            }
            add("favourites", jsonObject("RowGuid", guid(), "AccountGuid", getString(p, "AccountGuid"), "ClientType", getString(p, "ClientType"),
                    "ClientIdentifier", getString(t, "TaskGuid"), "TaskGuid", getString(t, "TaskGuid"), "ClientTitle", getString(t, "TaskName"), "ouname", getString(t, "OUName")));
            return jsonObject();
        });
        list("AuditTask/GetCollectionTaskInfo", "favourites", "AccountGuid!,ClientType=,TaskName~ClientTitle",
                "ClientList", "ClientInfo", "RowGuid,ClientTitle,ClientIdentifier,TaskGuid,ouname");
        api("AuditTask/deleteCollection", p -> {
            remove("favourites", query("favourites", p, "AccountGuid!,ClientIdentifier!"), "收藏记录不存在");
            return jsonObject();
        });

        // ---- 大厅、窗口、排队、部门 ----
        list("Queue/GetWaitCountbyLobby", "lobbies", "", "LobbyList", "LobbyInfo", "LobbyName,LobbyType,WaitCount");
        api("Queue/GetWindowListByLobby", p -> {
            JsonObject l = view("lobbies", get("lobbies", "LobbyType", p, "大厅不存在"));
            List<JsonObject> w = query("windows", p, "LobbyType!");
            return jsonObject("WindowList", jsonArray(w, "WindowInfo", "WindowName,WindowWaitNum,WindowNO,HandleNO"),
                    "WaitNum", waitNum(l, w, getString(p, "QNO").trim()), "WorkTime", getString(l, "WorkTime"));
        });
        list("TaskKind/GetTaskKindOU", "ous", "LobbyType!", "OUList", "OUInfo", "OUGuid,OUName,OUUrl");
        list("OUInfo/GetOUListByLobbyType", "ous", "LobbyType!", "OUList", "OUInfo", "Ouguid=OUGuid,Ouname=OUName,OUtel,Windowtel");
        list("AuditWindow/GetAuditWindowList", "windows", "WindowName~,LobbyType=", "WindowList", "WindowInfo", "WindowName,Tel,WindowNO,LobbyType");

        // ---- 预约 ----
        api("Appointment/GetYuYueDateList", p -> {
            // 系统属性 stub.yuyue.days（每次请求时读取）给出大厅开放预约的天数，否则按 ShowDays
            int n = Integer.getInteger("stub.yuyue.days", Math.max(1, parseInt(getString(p, "ShowDays"), 5)));
            JsonArray a = new JsonArray();
            for (LocalDate d = LocalDate.now().plusDays(1); a.size() < n; d = d.plusDays(1)) {
                if (d.getDayOfWeek().getValue() < 6) {
                    a.add(jsonObject("YuYueDateInfo", jsonObject("Date", d.toString())));
                }
            }
            return jsonObject("YuYueDateList", a);
        });
        api("Appointment/GetYuYueTimeList", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject slot : getTable("slots")) {
                JsonObject o = pick(slot, "YuYueTimeStart,YuYueTimeEnd,YuYueSum");
                o.addProperty("YiYuYueSum", String.valueOf(booked(p, getString(slot, "YuYueTimeStart"))));
                a.add(jsonObject("YuYueTimeInfo", o));
            }
            return jsonObject("YuYueTimeList", a);
        });
        api("AuditAppointment/GetYuYueQNO", p -> {
            need(p, "UserGuid", "请先登录");
            get("tasks", "TaskGuid", p, "事项不存在");
            need(p, "YuYueDate", "请选择预约日期");
            JsonObject slot = find("slots", "YuYueTimeStart", getString(p, "YuYueTimeStart"));
            if (slot == null) {
                throw new Fail("请选择预约时段");
            }
            if (booked(p, getString(slot, "YuYueTimeStart")) >= parseInt(getString(slot, "YuYueSum"), 0)) {
                throw new Fail("该时段预约已满，请选择其他时段");
            }
            if (!query("appointments", p, "UserGuid!,TaskGuid!,YuYueDate!").isEmpty()) {
                throw new Fail("您当天已预约过该事项");
            }
            JsonObject a = jsonObject("AppointmentGuid", guid(), "QNO", String.format("Y%03d", ++seq), "Status", "已预约", "CreateDate", now());
            for (String k : "UserGuid,TaskGuid,YuYueDate,YuYueTimeStart,YuYueTimeEnd,UserName,Mobile,IdentityCardID".split(",")) {
                a.addProperty(k, getString(p, k));
            }
            add("appointments", a);
            return pick(a, "AppointmentGuid,QNO");
        });
        list("AuditAppointment/getAppointmentList", "appointments", "UserGuid!,ShowType=", "AppointmentList", "AppointmentInfo",
                "TaskName,AppointmentTime,YuYueStatus,Status,AppointmentGuid,TaskGuid,QNO");
        api("AuditAppointment/deleteAppointment", p -> {
            remove("appointments", query("appointments", p, "AppointmentGuid!"), "预约记录不存在");
            return jsonObject();
        });

        // ---- 咨询投诉 ----
        api("Consult/ConsultSubmit", p -> {
            String question = need(p, "Question", "请输入内容");
            JsonObject u = get("users", "AskerUserGuid=UserGuid", p, "请先登录");
            add("consults", jsonObject("RowGuid", guid(), "ConsultType", getString(p, "ConsultType").isEmpty() ? "21" : getString(p, "ConsultType"),
                    "QUESTION", question, "AskerUserGuid", getString(u, "UserGuid"), "AskerLoginId", getString(p, "AskerLoginId"),
                    "AskerUserName", getString(p, "AskerUserName").isEmpty() ? getString(u, "DisplayName") : getString(p, "AskerUserName"),
                    "TaskGuid", getString(p, "TaskGuid"), "ASKDATE", now(), "ISANSWER", "0", "ANSWER", "", "ANSWERDATE", ""));
            return jsonObject();
        });
        list("Consult/GetAuditConsultList", "consults", "ConsultType=,UserGuid!AskerUserGuid,QUESTION~", "ConsultList", "ConsultInfo",
                "QUESTION,ASKDATE,ISANSWER,RowGuid,ConsultType");
        detail("Consult/GetAuditConsultDetail", "consults", "RowGuid", "RowGuid,ConsultType,QUESTION,ASKDATE,ISANSWER,ANSWER,ANSWERDATE", null);

        // ---- 申报、办件、材料、附件 ----
        api("AuditProject/CreateProject", p -> {
            JsonObject t = get("tasks", "TaskGuid", p, "事项不存在");
            if (!"1".equals(getString(t, "WEBAPPLYTYPE"))) {
                throw new Fail("该事项暂不支持网上申报");
            }
            String g = guid();
            add("projects", jsonObject("ProjectGuid", g, "FLOWSN", "SL" + LocalDate.now().toString().replace("-", "") + String.format("%06d", ++seq),
                    "TaskGuid", getString(t, "TaskGuid"), "UserGuid", "", "Status", DRAFT, "ProjectStatus", "0", "ApplyDate", now(),
                    "Project_MYD", "", "PVIGuid", guid()));
            for (JsonObject m : getObjects(t, "Materials")) {
                add("matInst", jsonObject("MaterialInstanceGuid", guid(), "ProjectGuid", g, "MaterialGuid", getString(m, "MaterialGuid"),
                        "MaterialName", getString(m, "MaterialName"), "ClientGuid", guid(), "Status", "未提交",
                        "MaxAttachCount", getString(m, "MaxAttachCount"), "Necessity", getString(m, "Necessity")));
            }
            return jsonObject("ProjectGuid", g);
        });
        list("Appler/getApplerName", "applicants", "Type!,UserGuid!", "ApplyerList", "ApplyerInfo", "RowGuid,ClientName,Type,IS_default");
        detail("Appler/GetGRApplerDetail", "applicants", "RowGuid", "ROWGUID=RowGuid,APPLYERGUID=UserGuid,IS_DEL,ClientName,IDNUMBER,"
                + "IS_default,CONTACTPERSON,CONTACTMOBILE,CONTACTPHONE,CONTACTPOSTCODE,DEPTADDRESS,CONTACTFAX,CONTACTEMAIL", null);
        detail("Appler/GetQYApplerDetail", "applicants", "RowGuid", "ROWGUID=RowGuid,APPLYERGUID=UserGuid,IS_DEL,ORGANNAME=ClientName,"
                + "ORGANCODE,DWXZ,YYZZZCH,YYZZYXQZ,YYZZYXQF,LEGAL,ZZJGBFDW,ZZJGYXQZ,ZCZB,REMARK,IS_default,CONTACTPERSON,CONTACTPHONE,"
                + "CONTACTMOBILE,CONTACTPOSTCODE,DEPTADDRESS,CONTACTFAX,CONTACTEMAIL", null);
        api("AuditProject/BeforeSubmitProject", p -> {
            JsonObject r = get("projects", "ProjectGuid", p, "办件不存在");
            String user = need(p, "UserGuid", "请先登录");
            if (!getString(r, "UserGuid").isEmpty() && !getString(r, "UserGuid").equals(user)) {
                throw new Fail("无权修改该办件");
            }
            if (getString(p, "ApplerName").trim().isEmpty()) {
                throw new Fail("请填写申请人");
            }
            for (String k : "ApplerType,ApplerUserGuid,UserGuid,ContactPerson,CertNum,Address,Remark".split(",")) {
                r.addProperty(k, getString(p, k));
            }
            r.addProperty("ApplyerName", getString(p, "ApplerName"));
            if (!getString(p, "ContactPhone").isEmpty()) {
                r.addProperty("ContactPhone", getString(p, "ContactPhone"));
            }
            return jsonObject();
        });
        list("AuditProject/getMaterialList", "matInst", "ProjectGuid!", "MaterialList", "MaterialInfo",
                "MaterialInstanceGuid,MaterialName,MaterialGuid,ClientGuid,Status,AttachCount,MaxAttachCount,Necessity");
        list("Attach/GetAttachList", "attachments", "ClientGuid!", "AttachList", "AttachInfo", "AttachFileName,AttachURL,fileSize,AttachGuid,LocalPath");
        api("Material/MaterialSubmit", p -> {
            JsonObject m = get("matInst", "onlineMaterialGuid=MaterialInstanceGuid", p, "材料不存在");
            m.addProperty("Status", "0".equals(getString(view("matInst", m), "AttachCount")) ? "未提交" : "已提交");
            return jsonObject();
        });
        api("Attach/AttachDelete", p -> {
            remove("attachments", query("attachments", p, "AttachGuid!"), "附件不存在");
            files.remove(getString(p, "AttachGuid"));
            return jsonObject();
        });
        api("Attach/GetAttachURL", p -> pick(view("attachments", get("attachments", "AttachGuid", p, "附件不存在")), "AttachURL,AttachFileName"));
        api("AuditProject/SubmitProject", p -> {
            JsonObject r = get("projects", "ProjectGuid", p, "办件不存在");
            if (!DRAFT.equals(getString(r, "Status")) && !"待补办".equals(getString(r, "Status"))) {
                throw new Fail("该办件已提交，请勿重复提交");
            }
            if (getString(r, "UserGuid").isEmpty()) {
                throw new Fail("请先填写申请人信息");
            }
            for (JsonObject m : query("matInst", p, "ProjectGuid!")) {
                JsonObject v = view("matInst", m);
                if ("必要".equals(getString(v, "Necessity")) && "0".equals(getString(v, "AttachCount"))) {
                    throw new Fail("请上传必要材料：" + getString(v, "MaterialName"));
                }
            }
            if (DRAFT.equals(getString(r, "Status"))) {
                r.addProperty("ApplyDate", now());
            }
            r.addProperty("Status", "已提交");
            r.addProperty("ProjectStatus", "12");
            return jsonObject();
        });
        list("AuditProject/getProjectList", "projects", "UserGuid!,ApplyerGuid=ApplerUserGuid,TaskName~,ProjectStatus=", "ProjectList", "ProjectInfo",
                "TaskName,ApplyerName,ProjectGuid,ApplyDate,Status,FLOWSN");
        api("AuditProject/deleteProject", p -> {
            JsonObject r = get("projects", "ProjectGuid", p, "办件不存在");
            if (!DRAFT.equals(getString(r, "Status"))) {
                throw new Fail("只能删除未提交的办件");
            }
            for (JsonObject m : query("matInst", p, "ProjectGuid!")) {
                getTable("attachments").removeIf(a -> getString(a, "ClientGuid").equals(getString(m, "ClientGuid")));
            }
            getTable("matInst").removeIf(m -> getString(m, "ProjectGuid").equals(getString(r, "ProjectGuid")));
            getTable("projects").remove(r);
            return jsonObject();
        });
        detail("AuditProject/getProjectDetail", "projects", "ProjectGuid", "ProjectGuid,Status,TaskName,BanwanDate,ApplyDate,Remark,Opnion,"
                + "ApplyerName,OUName,FLOWSN,ApplyerTypeText,CertTypeText,CertNum,ContactPhone,ProjectStatus,MaterialCount,ResultAttachCount,"
                + "CHARGE_FLAG,ResultName,TASKTYPE,CONDITION,PROMISE_DAY,Project_MYD,ApplerUserGuid,PVIGuid,TaskAPPLYERTYPE,ContactPerson,"
                + "CONTACTMOBILE,Address,CONTACTFAX,CONTACTEMAIL,CONTACTPOSTCODE,IS_CERTIFICATE", null);
        api("AuditProject/UpdateMYD", p -> {
            JsonObject r = get("projects", "ProjectGuid", p, "办件不存在");
            if (!"90".equals(getString(r, "ProjectStatus"))) {
                throw new Fail("办件尚未办结，暂不能评价");
            }
            if (!getString(r, "Project_MYD").isEmpty()) {
                throw new Fail("该办件已评价");
            }
            r.addProperty("Project_MYD", need(p, "MYD", "请选择满意度"));
            r.addProperty("Opnion", getString(p, "Opnion"));
            return jsonObject();
        });
        api("AuditProject/GetProjectByFlowSN", p -> {
            JsonObject r = find("projects", "FLOWSN", getString(p, "FlowSN").trim());
            return jsonObject("ProjectGuid", r == null ? "" : getString(r, "ProjectGuid"));
        });

        // ---- 中心介绍、公告、动态、法规、制度 ----
        api("CenterInfo/GetCenterInfo", p -> pick(seed.getAsJsonObject("centerInfo"), "Introduction"));
        detail("Introduce/GetIntroduceByIntroduceGuid", "introduces", "IntroduceGuid", "IntroduceGuid,IntroduceName,Introduce", null);
        list("Law/GetLawOUs", "lawOUs", "", "ItemList", "ItmeInfo", CATEGORY_FIELDS);
        list("Law/GetLawsByOUValue", "laws", "OUValue=", "LawList", "lawInfo", "LawName,LawGuid");
        detail("Law/GetLawInfoByLawGuid", "laws", "LawGuid", "LawGuid,LawName,LawInfo", null);
        list("Notice/GetNoticeList", "notices", "", "NoticeList", "NoticeInfo", "NoticeGuid,NoticeTitle,NoticeStartDate,NoticeEndDate");
        detail("Notice/GetNoticeByNoticeGuid", "notices", "NoticeGuid", "NoticeGuid,NoticeTitle,NoticeContent,NoticeStartDate,NoticeEndDate", "NoticeGuid");
        list("WorkNews/GetWorkNewsList", "workNews", "", "WorkNewsList", "WorkNewsInfo", "WorkDate=WorkNewsDate,WorkNewsGuid,WorkNewsName");
        detail("WorkNews/GetWorkNewsByWorkNewsGuid", "workNews", "WorkNewsGuid", "WorkNewsGuid,WorkNewsName,WorkNewsDate,WorkNewsContent", "WorkNewsGuid");
        list("TeamNews/GetTeamNewsList", "teamNews", "", "TeamNewsList", "TeamNewsInfo", "Title,ActivityDate,DetailUrl,TeamsNewsGuid");
        detail("TeamNews/GetTeamNewsAttachList", "teamNews", "TeamNewsGuid=TeamsNewsGuid", "TeamsNewsGuid,Title", "TeamsNewsGuid");
        list("Institution/GetInstitutionList", "institutions", "", "InstitutionList", "InstitutionInfo", "InstitutionName,InstitutionGuid");
        detail("Institution/GetInstitutionByInstitutionGuid", "institutions", "InstitutionGuid", "InstitutionGuid,InstitutionName,Institution", null);
        api("Video/GetVideoUrl", p -> pick(seed.getAsJsonObject("video"), "mess,VideoUrl"));
        api("Share/ShareInfo", p -> pick(seed.getAsJsonObject("share"), "ewmImg,introduce,downloadUrl"));

        // ---- 便民、企事业、导航、代办、更多、引导、中介、并联 ----
        list("BMService/GetBMServiceOUs", "bmServiceOUs", "", "ItemList", "ItmeInfo", CATEGORY_FIELDS);
        list("BMService/GetBMServicesByOUValue", "bmServices", "OUValue=", "BMServiceList", "FWInfo", "FWGuid,TaskName");
        detail("BMService/GetBMServiceInfoByFWGuid", "bmServices", "FWGuid", "FWGuid,TaskName,TaskGuide", null);
        list("AuditOrgTask/GetAuditOrgTaskServiceTypes", "orgTaskTypes", "", "ItemList", "ItmeInfo", CATEGORY_FIELDS);
        list("AuditOrgTask/GetAuditOrgTasksByTypeValue", "orgTasks", "TypeValue=", "LawList", "Audit_Org_TaskInfo", "OrgName,Audit_Org_TaskGuid");
        detail("AuditOrgTask/GetAuditOrgTaskInfoByAuditOrgTaskGuid", "orgTasks", "Audit_Org_TaskGuid", "Audit_Org_TaskGuid,OrgName,ServiceMess", null);
        list("BMGuide/GetBMGuideList", "bmGuides", "", "ItemList", "ItmeInfo", "Name,Guid,DetailUrl,imgUrl");
        list("DBService/GetDepartmentLists", "departs", "", "DepartList", "DepartInfo", "Departname,Departmemo,Departid,imgurl");
        list("DBService/GetMattersByDepartId", "matters", "DepartId=", "mattersList", "mattersInfo", "mattersname,time_limit,money,mattersid,memo");
        api("DBService/InsertOrder", p -> {
            get("matters", "matters_id=mattersid", p, "代办事项不存在");
            if (getString(p, "name").trim().isEmpty()) {
                throw new Fail("请填写联系人");
            }
            if (!getString(p, "phone").trim().matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
                throw new Fail("联系电话格式不正确");
            }
            JsonObject o = jsonObject("OrderGuid", guid(), "OrderDate", now());
            for (String k : "matters_id,name,phone,remarks".split(",")) {
                o.addProperty(k, getString(p, k).trim());
            }
            add("orders", o);
            return jsonObject("Result", "success", "OrderGuid", getString(o, "OrderGuid"));
        });
        list("MoreInfo/GetMoreInfoList", "moreInfo", "", "ItemList", "ItmeInfo", "img,ItemText,Address,ItemValue");
        list("GuideService/GetGuideServiceTypes", "guideTypes", "", "ItemList", "ItmeInfo", CATEGORY_FIELDS);
        list("GuideService/GetGuideServicesByTypeValue", "guideServices", "TypeValue=", "GuideServiceList", "GuideServiceInfo", "GuideServiceGUID,HallName");
        api("GuideService/GetGuideServiceInfoByGuideServiceGuid", p -> jsonObject("ServiceOrgInfoList",
                jsonArray(getObjects(get("guideServices", "GuideServiceGuid=GuideServiceGUID", p, "服务大厅不存在"), "Info"), "", "Name,Value,flag")));
        list("ServiceOrg/GetServiceOrganizationTypeList", "orgTypes", "", "ItemList", "ItmeInfo", CATEGORY_FIELDS);
        list("ServiceOrg/GetServiceOrgListByTypeValue", "serviceOrgs", "TypeValue=", "ServiceOrganizationList", "ServiceOrganizationInfo",
                "ServiceOrganizationGuid,ORG_NAME");
        api("ServiceOrg/GetServiceOrganizationInfoByServiceOrganizationGuid", p -> jsonObject("ServiceOrgInfoList",
                jsonArray(getObjects(get("serviceOrgs", "ServiceOrganizationGuid", p, "中介机构不存在"), "Info"), "", "Name,Value,flag")));
        list("SBingLian/GetSBingLianList", "sbinglian", "", "SBingLianlist", "", "Rowguid,BUSINESSNAME");
        api("SBingLian/GetTaskListByBusinessGuid", p -> {
            List<JsonObject> l = new ArrayList<>();
            for (String g : getString(get("sbinglian", "BusinessGuid=Rowguid", p, "并联业务不存在"), "TaskGuids").split(";")) {
                JsonObject t = find("tasks", "TaskGuid", g);
                if (t != null) {
                    l.add(t);
                }
            }
            return jsonObject("tasklist", jsonArray(l, "", "taskname=TaskName,taskGuid=TaskGuid"));
        });
    }

    // ---------- 派生字段：按表把关联数据拼进一份副本 ----------
    JsonObject view(String table, JsonObject r) {
        if (r == null) {
            return new JsonObject();
        }
        JsonObject v = r.deepCopy();
        switch (table) {
            case "users":
                v.addProperty("PhotoUrl", BASE + "/photos/" + getString(r, "UserGuid") + ".jpg?v=" + urlEncode(getString(r, "PhotoName")));
                break;
            case "tasks":
                v.addProperty("OUName", getString(find("ous", "OUGuid", getString(r, "OUGuid")), "OUName"));
                break;
            case "lobbies": {
                int sum = 0;
                for (JsonObject w : getTable("windows")) {
                    if (getString(w, "LobbyType").equals(getString(r, "LobbyType"))) {
                        sum += parseInt(getString(w, "WindowWaitNum"), 0);
                    }
                }
                v.addProperty("WaitCount", "1".equals(getString(r, "Open")) ? String.valueOf(sum) : getString(r, "ClosedText"));
                break;
            }
            case "attachments":
                v.addProperty("AttachURL", BASE + "/files/" + getString(r, "AttachGuid") + "/" + urlEncode(getString(r, "AttachFileName")));
                v.addProperty("fileSize", String.valueOf(files.getOrDefault(getString(r, "AttachGuid"), new byte[0]).length));
                break;
            case "matInst":
                v.addProperty("AttachCount", String.valueOf(count("attachments", "ClientGuid", getString(r, "ClientGuid"))));
                break;
            case "appointments": {
                JsonObject t = find("tasks", "TaskGuid", getString(r, "TaskGuid"));
                boolean current = getString(r, "YuYueDate").compareTo(LocalDate.now().toString()) >= 0;
                v.addProperty("TaskName", getString(t, "TaskName"));
                v.addProperty("AppointmentTime", getString(r, "YuYueDate") + " " + getString(r, "YuYueTimeStart") + "-" + getString(r, "YuYueTimeEnd"));
                v.addProperty("YuYueStatus", current ? "待办理" : "已过期");
                v.addProperty("ShowType", current ? "yjyy" : "lsyy");
                break;
            }
            case "projects": {
                JsonObject t = view("tasks", find("tasks", "TaskGuid", getString(r, "TaskGuid")));
                for (String k : "TaskName,OUName,PROMISE_DAY,CHARGE_FLAG,TASKTYPE,CONDITION,IS_CERTIFICATE".split(",")) {
                    v.addProperty(k, getString(t, k));
                }
                v.addProperty("TaskAPPLYERTYPE", getString(t, "APPLYERTYPE"));
                boolean company = "10".equals(getString(r, "ApplerType"));
                v.addProperty("ApplyerTypeText", company ? "企业" : "个人");
                v.addProperty("CertTypeText", company ? "组织机构代码" : "身份证号");
                v.addProperty("CONTACTMOBILE", getString(r, "ContactPhone"));
                JsonObject ap = find("applicants", "RowGuid", getString(r, "ApplerUserGuid"));
                for (String k : "CONTACTFAX,CONTACTEMAIL,CONTACTPOSTCODE".split(",")) {
                    v.addProperty(k, getString(ap, k));
                }
                v.addProperty("MaterialCount", String.valueOf(count("matInst", "ProjectGuid", getString(r, "ProjectGuid"))));
                v.addProperty("ResultAttachCount", String.valueOf(count("attachments", "ClientGuid", getString(r, "ProjectGuid"))));
                break;
            }
            default:
        }
        return v;
    }

    /** App 把非数字的 WaitNum 显示为“未开始叫号”，所以开放的大厅总给数字：号码查不到时给全厅人数，已叫过给 0。 */
    String waitNum(JsonObject lobby, List<JsonObject> windows, String qno) {
        if (!"1".equals(getString(lobby, "Open")) || !qno.matches("[A-Za-z]*\\d+")) {
            return getString(lobby, "WaitCount");
        }
        String prefix = qno.replaceAll("\\d+$", "");
        int n = Integer.parseInt(qno.substring(prefix.length()));
        int served = -1;
        for (JsonObject w : windows) {
            String h = getString(w, "HandleNO");
            if (h.replaceAll("\\d+$", "").equalsIgnoreCase(prefix)) {
                served = Math.max(served, parseInt(h.substring(prefix.length()), 0));
            }
        }
        if (served < 0) {
            return getString(lobby, "WaitCount");
        }
        return String.valueOf(Math.max(0, n - served - 1));
    }

    int booked(JsonObject p, String start) {
        int c = 0;
        for (JsonObject a : getTable("appointments")) {
            if (getString(a, "TaskGuid").equals(getString(p, "TaskGuid")) && getString(a, "YuYueDate").equals(getString(p, "YuYueDate")) && getString(a, "YuYueTimeStart").equals(start)) {
                c++;
            }
        }
        return c;
    }

    void savePhoto(JsonObject u, JsonObject p) {
        if (getString(p, "Photo").isEmpty()) {
            return;
        }
        try {
            files.put("photo:" + getString(u, "UserGuid"), Base64.getMimeDecoder().decode(getString(p, "Photo")));
        } catch (IllegalArgumentException e) {
            throw new Fail("头像数据格式错误");
        }
        u.addProperty("PhotoName", getString(p, "PhotoName").isEmpty() ? guid() + ".jpg" : getString(p, "PhotoName"));
    }

    /** 密码按明文比对；OA 登录发来的是 EncryptUtil 的编码（明文 UTF-8 字节的 Base64）。 */
    static boolean passwordOk(JsonObject u, String given) {
        String pw = getString(u, "Password");
        if (pw.isEmpty() || given.isEmpty()) {
            return false;
        }
        return given.equals(pw) || given.equals(Base64.getEncoder().encodeToString(pw.getBytes(StandardCharsets.UTF_8)));
    }

    // ---------- 通用：列表、详情 ----------
    void api(String path, Handler h) {
        api.put(path.toLowerCase(), h);
    }

    /** 过滤 + 分页的列表，itemKey 为空时是裸数组，否则每行包在 {itemKey: 记录} 中。 */
    void list(String path, String table, String filters, String listKey, String itemKey, String fields) {
        api(path, p -> jsonObject(listKey, jsonArray(page(query(table, p, filters), p), itemKey, fields, table)));
    }

    /** 按 guid 取一条（key 为 "参数=字段" 或同名），attachOf 不为空时附带该字段值所标识的裸 AttachList。 */
    void detail(String path, String table, String key, String fields, String attachOf) {
        api(path, p -> {
            JsonObject r = view(table, get(table, key, p, "未找到相关记录"));
            JsonObject u = pick(r, fields);
            if (attachOf != null) {
                u.add("AttachList", jsonArray(query("attachments", jsonObject("ClientGuid", getString(r, attachOf)), "ClientGuid!"), "", "AttachName=AttachFileName,AttachGuid"));
            }
            return u;
        });
    }

    /**
     * 查询：filters 以逗号分隔，每项为 "参数 操作 字段"（字段省略时与参数同名）。
     * 操作 "=" 相等（参数为空时不过滤），"!" 相等（总是过滤，用于按用户取数），"~" 包含，"@" 属于以 ; 分隔的值。
     * 比对在派生副本上进行，返回原记录。
     */
    List<JsonObject> query(String table, JsonObject p, String filters) {
        List<JsonObject> out = new ArrayList<>();
        String[] fs = filters.isEmpty() ? new String[0] : filters.split(",");
        for (JsonObject r : getTable(table)) {
            JsonObject v = view(table, r);
            boolean ok = true;
            for (String f : fs) {
                int i = 0;
                while ("=!~@".indexOf(f.charAt(i)) < 0) {
                    i++;
                }
                char op = f.charAt(i);
                String want = getString(p, f.substring(0, i)).trim();
                String field = i + 1 < f.length() ? f.substring(i + 1) : f.substring(0, i);
                String have = getString(v, field);
                if (want.isEmpty() && op != '!') {
                    continue;
                }
                ok &= op == '~' ? have.contains(want) : op == '@' ? (";" + have + ";").contains(";" + want + ";") : have.equals(want);
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** CurrentPageIndex 从 1 开始；没有 PageSize 时返回全部。 */
    static List<JsonObject> page(List<JsonObject> l, JsonObject p) {
        int size = parseInt(getString(p, "PageSize"), 0);
        int idx = Math.max(1, parseInt(getString(p, "CurrentPageIndex"), 1));
        if (size <= 0) {
            return l;
        }
        int from = Math.min(l.size(), (idx - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    JsonArray jsonArray(List<JsonObject> rows, String itemKey, String fields) {
        return jsonArray(rows, itemKey, fields, "");
    }

    JsonArray jsonArray(List<JsonObject> rows, String itemKey, String fields, String table) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = pick(table.isEmpty() ? r : view(table, r), fields);
            a.add(itemKey.isEmpty() ? o : jsonObject(itemKey, o));
        }
        return a;
    }

    /** 只取列出的字段（"输出名=字段名" 可改名），值一律是字符串，缺的给 ""。 */
    static JsonObject pick(JsonObject r, String fields) {
        JsonObject o = new JsonObject();
        for (String f : fields.split(",")) {
            int i = f.indexOf('=');
            o.addProperty(i < 0 ? f : f.substring(0, i), getString(r, i < 0 ? f : f.substring(i + 1)));
        }
        return o;
    }

    List<JsonObject> getTable(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String field, String value) {
        for (JsonObject r : getTable(table)) {
            if (getString(r, field).equals(value)) {
                return r;
            }
        }
        return null;
    }

    JsonObject get(String table, String key, JsonObject p, String msg) {
        int i = key.indexOf('=');
        JsonObject r = find(table, i < 0 ? key : key.substring(i + 1), getString(p, i < 0 ? key : key.substring(0, i)).trim());
        if (r == null) {
            throw new Fail(msg);
        }
        return r;
    }

    int count(String table, String field, String value) {
        int c = 0;
        for (JsonObject r : getTable(table)) {
            if (getString(r, field).equals(value)) {
                c++;
            }
        }
        return c;
    }

    /** 用户产生的记录排在前面（列表按新到旧），其余按先后追加。 */
    void add(String table, JsonObject r) {
        if (Arrays.asList("projects", "appointments", "consults", "favourites", "orders").contains(table)) {
            getTable(table).add(0, r);
        } else {
            getTable(table).add(r);
        }
    }

    void remove(String table, List<JsonObject> rows, String msg) {
        if (rows.isEmpty()) {
            throw new Fail(msg);
        }
        getTable(table).removeAll(rows);
    }

    static String need(JsonObject p, String key, String msg) {
        String v = getString(p, key).trim();
        if (v.isEmpty()) {
            throw new Fail(msg);
        }
        return v;
    }

    static List<JsonObject> getObjects(JsonObject r, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (r != null && r.has(key)) {
            for (JsonElement e : r.getAsJsonArray(key)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static String getString(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int parseInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** 键值对拼成对象；值为字符串或 JsonElement。 */
    static JsonObject jsonObject(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }

    static String guid() {
        return UUID.randomUUID().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String urlEncode(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
