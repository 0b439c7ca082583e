/*
 * Builds a WorkflowProjectPackage for one DataWorks project through the OpenAPI client. The
 * constructor validates the numeric project id and creates the client from ak, sk and endpoint
 * properties. read fetches the project, its standalone nodes and its workflow specs. It then wires
 * up the standalone nodes' upstream links, stamps the project onto every workflow and node, and
 * records a publish state. getSingleNodes fills the output-to-node-id map that read later passes
 * to WorkflowMainSpec.getWorkflowList and uses to resolve dependencies, so it must run before
 * those steps.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.handle;

import com.alibaba.fastjson2.JSONObject;
import com.aliyun.dataworks_public20240518.models.GetNodeResponseBody;
import com.aliyun.dataworks_public20240518.models.GetProjectResponseBody;
import com.aliyun.migration.api.WorkflowProjectPackage;
import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.api.exception.BwmException;
import com.aliyun.migration.api.exception.BwmServiceErrorCode;
import com.aliyun.migration.spec.domain.dataworks.NodeMainSpec;
import com.aliyun.migration.spec.domain.dataworks.WorkflowMainSpec;
import com.aliyun.migration.spec.domain.dataworks.node.EndPoint;
import com.aliyun.migration.spec.domain.dataworks.node.NodeSingleSpec;
import com.aliyun.migration.teleport.common.element.meta.Datasource;
import com.aliyun.migration.teleport.common.element.meta.workflow.RelationPackage;
import com.aliyun.migration.teleport.common.element.meta.workflow.Workflow;
import com.aliyun.migration.teleport.common.element.meta.workflow.WorkflowNode;
import com.aliyun.migration.teleport.common.element.meta.workflow.WorkflowProject;
import com.aliyun.migration.workflow.migration.common.utils.BwmConfiguration;
import com.aliyun.migration.workflow.migration.common.utils.DwNewideClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DwNewIdeaOpenApiHandler extends AbstractDwIdeaHandler {
    private static final Logger log = LoggerFactory.getLogger(DwNewIdeaOpenApiHandler.class);

    /**
     * Created once in the constructor and used for every remote call in read and getSingleNodes.
     */
    private DwNewideClient client;
    /**
     * Numeric project id kept as text, because the client methods take it as a string.
     */
    private String projectIdStr;
    public DwNewIdeaOpenApiHandler(Datasource datasource, TaskContext taskContext) {
        super(datasource, taskContext);


        // Properties come from the task context's reader datasource, not from the constructor
        // argument, which only goes to the base-class field.
        Datasource scheduleDataSource = taskContext.getReaderDatasource();

        /*
      读取项目id（必须为数字）
     */
        Map<String, String> properties = scheduleDataSource.getProperties();
        projectIdStr = properties.get("project");
        // isDigits is false for null, empty, signed or decimal text, so a missing property or a
        // value like p1 or -5 fails here, while 12345 passes.
        if (!NumberUtils.isDigits(projectIdStr)) {
            log.error("Project id is not number or not found");

            throw BwmException.asBwmException(BwmServiceErrorCode.PROJECT_CONF_NOT_FOUND);
        } else {

            // When both variables are set and non-blank they replace ak and sk inside the
            // datasource's own property map, not in a copy, so later readers of that map see the
            // override.
            String env_ak = System.getenv("LHM_DW_AK");
            String env_sk = System.getenv("LHM_DW_SK");
            if(StringUtils.isNotBlank(env_ak) && StringUtils.isNotBlank(env_sk)){
                log.info("环境变量中存在ak、sk，覆盖配置（如无需覆盖请unset LHM_DW_AK、LHM_DW_SK）");

                properties.put("ak", env_ak);
                properties.put("sk", env_sk);
            }

            // The endpoint name passed to the client is derived from the endpoint property by
            // EndPoint.getEndPoint.
            this.client = new DwNewideClient(properties.get("ak"), properties.get("sk"),
                    null, properties.get("endpoint"),
                    EndPoint.getEndPoint(properties.get("endpoint")).getName());
        }

    }

    /**
     * 支持通过配置控制获取数据发布记录
     */
    @Override
    public WorkflowProjectPackage read() {

        WorkflowProjectPackage workflowProjectPackage = new WorkflowProjectPackage();

        //获取Project

        final GetProjectResponseBody.GetProjectResponseBodyProject projectInfo = client.getProject(projectIdStr);
        WorkflowProject workflowProject = new WorkflowProject();
        // getId() is called without a null check, so the project response must carry an id.
        workflowProject.setProjectId(projectInfo.getId().toString());
        workflowProject.setName(projectInfo.getName());
        workflowProject.setDescription(projectInfo.getDescription());
        workflowProjectPackage.setWorkflowProject(workflowProject);

        //获取工作流的MainSpec列表
        List<WorkflowMainSpec> wfMainSpecList = client.listWorkflowMainSpec(projectIdStr,true);

        List<Workflow> workflowList = new ArrayList<>();

        //单独的节点集
        Map<String, String> extraNodeOutputIdMap = new HashMap<>();
        // Passed to getWorkflowList together with the node map, and afterwards read to link
        // standalone nodes to workflow outputs.
        Map<String, String> extraWorkflowOutputIdMap = new HashMap<>();
        // Must run before getWorkflowList, because it fills extraNodeOutputIdMap, which that call
        // receives. It also places the standalone node set first in the workflow list.
        Workflow singleNodesBussiness = getSingleNodes(extraNodeOutputIdMap);
        workflowList.add(singleNodesBussiness);

        //业务流程的集合
        workflowList.addAll(WorkflowMainSpec.getWorkflowList(wfMainSpecList, extraNodeOutputIdMap, extraWorkflowOutputIdMap));
        workflowProjectPackage.setWorkflowList(workflowList);

        // 孤立节点添加上游依赖
        if (CollectionUtils.isNotEmpty(singleNodesBussiness.getWorkflowNodes())) {
            // Each standalone node costs one upstream lookup. An output found in the node map
            // becomes a NODE relation, and one found only in the workflow map becomes a
            // WORKFLOW_NODE relation. Node-map entries are checked first, and outputs in neither
            // map add no relation.
            singleNodesBussiness.getWorkflowNodes().forEach(node -> {
                // 获取节点上游依赖
                client.getUpstreamNodeOutputs(projectIdStr,node.getNodeId()).forEach(upstreamNodeOutputs -> {
                    // 如果是孤立节点的上游依赖，添加到依赖中
                    if (extraNodeOutputIdMap.containsKey(upstreamNodeOutputs)) {
                            RelationPackage relationPackage = new RelationPackage();
                            relationPackage.setFrom(extraNodeOutputIdMap.get(upstreamNodeOutputs));
                            relationPackage.setTo(node.getNodeId());
                            relationPackage.setReType(RelationPackage.ReType.NODE);
                            singleNodesBussiness.getNodeRelations().add(relationPackage);
                    }else if (extraWorkflowOutputIdMap.containsKey(upstreamNodeOutputs)) {
                        RelationPackage relationPackage = new RelationPackage();
                        relationPackage.setFrom(extraWorkflowOutputIdMap.get(upstreamNodeOutputs));
                        relationPackage.setTo(node.getNodeId());
                        relationPackage.setReType(RelationPackage.ReType.WORKFLOW_NODE);
                        singleNodesBussiness.getNodeRelations().add(relationPackage);
                    }
                });
            });
        }
        // TODO 是否要去掉节点数为0的业务流程？

        //补充工作流的Project信息
        for(Workflow workflow : workflowList){
            // Every workflow, including the standalone set, and every node in it gets the fetched
            // project's id and name.
            workflow.setProjectId(workflowProject.getProjectId());
            workflow.setProjectName(workflowProject.getName());
            for(WorkflowNode workflowNode : workflow.getWorkflowNodes()){
                workflowNode.setProjectId(workflowProject.getProjectId());
                workflowNode.setProjectName(workflowProject.getName());
            }
        }

        BwmConfiguration configuration = BwmConfiguration
                .from(this.taskContext.getBwmConfiguration());
        // 根据配置判断是否需要获取发布记录
        if(configuration.getBool("getDeployRecord") != null && configuration.getBool("getDeployRecord")){
            //获取发布状态，在节点/工作流CustomProperties中添加“online.pipeline.state”属性，表示发布状态
            Map<Long, DwNewideClient.PipelineState> state = client.listPipelineState(projectIdStr);
            // Business workflows get a state on each node, and the rest get one on the workflow
            // itself. The standalone set is marked business, so its non-numeric id never reaches
            // parseLong; all node ids and non-business workflow ids must parse as long.
            for(Workflow workflow : workflowList){
                if(workflow.getIsBusiness() != null && workflow.getIsBusiness()){
                    for(WorkflowNode workflowNode : workflow.getWorkflowNodes()){
                        DwNewideClient.PipelineState pipelineState = state.get(Long.parseLong(workflowNode.getNodeId()));
                        if(pipelineState != null){
                            if(workflowNode.getCustomProperties() == null){
                                workflowNode.setCustomProperties(new HashMap<>());
                            }
                            // A found state is stored as its JSON text, and a node with no entry
                            // gets the literal 未发布.
                            workflowNode.getCustomProperties().put("online.pipeline.state", JSONObject.toJSONString(pipelineState));
                        }else{
                            if(workflowNode.getCustomProperties() == null){
                                workflowNode.setCustomProperties(new HashMap<>());
                            }
                            workflowNode.getCustomProperties().put("online.pipeline.state", "未发布");
                        }
                    }
                }else{
                    // The lookup uses the workflow id parsed as a long, against the same map used
                    // for node ids.
                    DwNewideClient.PipelineState pipelineState = state.get(Long.parseLong(workflow.getWorkflowId()));
                    if(pipelineState != null){
                        if(workflow.getCustomProperties() == null){
                            workflow.setCustomProperties(new HashMap<>());
                        }
                        workflow.getCustomProperties().put("online.pipeline.state",  JSONObject.toJSONString(pipelineState));
                    }else{
                        if(workflow.getCustomProperties() == null){
                            workflow.setCustomProperties(new HashMap<>());
                        }
                        workflow.getCustomProperties().put("online.pipeline.state", "未发布");
                    }
                }
            }
        } else {
            // 未获取发布记录时，在工作流CustomProperties中标记未获取发布记录
            for(Workflow workflow : workflowList){
                // Without publish records only workflows are marked; node custom properties are
                // left as they are.
                if(workflow.getCustomProperties() == null){
                    workflow.setCustomProperties(new HashMap<>());
                }
                workflow.getCustomProperties().put("online.pipeline.state", "未获取发布记录");
            }
        }

        return workflowProjectPackage;
    }

    public void analyze(WorkflowProjectPackage pkg) {
    }

    /**
     * 找到未被连线的节点
     * @return DataWorks独立的节点集
     */
    public Workflow getSingleNodes(Map<String, String> extraNodeOutputIdMap) {
        //获取所有独立节点
        List<GetNodeResponseBody.GetNodeResponseBodyNode> result = client.getSingleNodes(projectIdStr);

        // Each standalone node's spec text can expand to several NodeSingleSpec entries, and all
        // of them are flattened into one list.
        List<NodeSingleSpec> nodeSingleSpec = new ArrayList<>();
        result.forEach(node -> {
            NodeMainSpec nodeMainSpec = NodeMainSpec.getNodeMainSpec(node.getSpec());
            nodeSingleSpec.addAll(nodeMainSpec.getSpec());
        });

        //把这些节点全部抽出来组织成一个工作流，并记录节点输出到节点id的映射
        List<WorkflowNode> workflowNodes = new ArrayList<>();
        nodeSingleSpec.forEach(node -> {
            WorkflowNode workflowNode = NodeSingleSpec.getWorkflowNode(node, true);
            // Each output's data value maps to the producing node's id. If two nodes declare the
            // same output, the one processed later wins, and nodes without outputs add no entries.
            if(node != null && node.getOutputs() != null && CollectionUtils.isNotEmpty(node.getOutputs().getNodeOutputs())){
                node.getOutputs().getNodeOutputs().forEach(nodeOutput -> {
                    extraNodeOutputIdMap.put(nodeOutput.getData(), node.getId());
                });
            }
            workflowNodes.add(workflowNode);
        });

        Workflow workflow = new Workflow();
        // The fixed id and name use the same text, and business marking keeps this id out of the
        // numeric parsing in read.
        workflow.setWorkflowId("DataWorks独立节点集");
        workflow.setWorkflowName("DataWorks独立节点集");
        workflow.setWorkflowNodes(workflowNodes);
        workflow.setCategoryValue("");
        workflow.setIsBusiness(true);
        // 这个属性在后面添加孤立节点上游依赖的时候可能会添加内容
        workflow.setNodeRelations(new ArrayList<>());
        return workflow;
    }
}
